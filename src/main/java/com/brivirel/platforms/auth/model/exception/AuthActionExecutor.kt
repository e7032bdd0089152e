/*
 * Runs an auth action and turns any failure into a logged AuthException tagged with the action
 * type. The top-level execute only forwards to the companion version, and catch order decides the
 * mapping: unknown host becomes NetworkException, ResponseException gets a parsed ErrorResponse,
 * existing AuthExceptions are logged and rethrown, anything else is wrapped.
 */
package com.brivirel.platforms.auth.model.exception

import com.brivirel.platforms.auth.AuthLog
import java.net.UnknownHostException
import kotlin.coroutines.cancellation.CancellationException

internal abstract class AuthActionExecutor {
    companion object {
        /**
         * Runs [block], logging any failure and rethrowing it as an [AuthException] of [actionType].
         */
        suspend inline fun <T> execute(actionType: AuthException.ExceptionType, block: suspend () -> T): T {
            try {
                return block.invoke()
            } catch (e: UnknownHostException) {
                AuthLog.logError(e, e.message ?: "Error occurred during action type $actionType")
                throw NetworkException(actionType, message = e.message, cause = e)
            } catch (e: ResponseException) {
                // Null when the message is not parseable JSON, and the generic text is logged
                // then.
                val errorResponse = ErrorResponseParser.parseErrorResponse(e)
                AuthLog.logError(
                    e,
                    errorResponse?.message ?: "Error occurred during action type $actionType"
                )
                throw AuthException(actionType, errorResponse, e)
            } catch (e: AuthException) {
                AuthLog.logError(e)
                throw e
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                AuthLog.logError(e)
                throw AuthException(actionType, cause = e)
            }
        }
    }
}

/**
 * crossinline lets block be called inside the lambda handed to the companion execute.
 */
internal suspend inline fun <T> execute(actionType: AuthException.ExceptionType, crossinline block: suspend () -> T): T =
    AuthActionExecutor.execute(actionType) { block() }

