package com.brivirel.platforms.auth.data.remote

import com.brivirel.platforms.auth.AuthLog
import com.brivirel.platforms.auth.data.AuthRepository
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import okhttp3.Authenticator
import okhttp3.Request
import okhttp3.Response
import okhttp3.Route

/**
 * Аутентификатор запросов, который используется в случае возникновении ошибки авторизации (401)
 */
internal class TokenAuthenticator(
    private val authRepository: AuthRepository,
    private val maxRetries: Int
) : Authenticator {

    /**
     * SupervisorJob keeps one failed logout from cancelling later ones. The scope lives as long as
     * this authenticator.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    private fun forceLogout() {
        AuthLog.logMessage("Forces unathorized user logout")
        // Logout runs asynchronously on IO, and authenticate does not wait for it.
        scope.launch { authRepository.logout() }
    }

    override fun authenticate(route: Route?, response: Response): Request? {
        val request = response.request
        // The count includes this response. With maxRetries 3, the 401s counted 1, 2 and 3 are
        // retried, and the fourth gives up.
        if (response.countPriorResponses() > maxRetries) {
            AuthLog.logMessage("Unable to retrieve new access token")
            forceLogout()
            // Null tells OkHttp to stop retrying and deliver the 401 to the caller.
            return null
        }
        // Called synchronously on the thread handling this response, so the refresh blocks it.
        authRepository.refreshToken()?.let { newRefreshToken -> // Пытаемся получить актуальный токен
            // Собранный билдер не используется, повторяется исходный запрос
            request.newBuilder()
                .apply { addHeader("Authorization", "Bearer $newRefreshToken") }
        }

        // A non-null request makes OkHttp send it again.
        return request
    }

    /**
     * Количество ответов в цепочке, включая этот ответ
     *
     * @return количество предыдущих ответов плюс сам этот ответ. Например:
    `response.priorResponse` равен `null` -> 1
     */
    private fun Response.countPriorResponses(): Int {
        // For example, a 401 whose priorResponse is one earlier 401 counts as 2.
        var result = 0
        var response: Response? = this
        while (response != null) {
            response = response.priorResponse
            result++
        }
        return result
    }

    companion object {

    }
}
