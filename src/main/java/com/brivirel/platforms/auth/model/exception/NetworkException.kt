/*
 * AuthException subtype that execute throws when the host cannot be resolved.
 */
package com.brivirel.platforms.auth.model.exception

class NetworkException(
    exceptionType: AuthException.ExceptionType,
    errorResponse: ErrorResponse? = null,
    cause: Throwable? = null,
    message: String? = null,
) : AuthException(exceptionType, errorResponse, cause, message)
