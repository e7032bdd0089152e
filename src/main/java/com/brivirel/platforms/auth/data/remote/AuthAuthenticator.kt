/*
 * Answers OkHttp authentication challenges by refreshing the access token and retrying, or by
 * logging the user out once the refresh fails or the retry limit is reached. Logout runs on its
 * own IO scope, so authenticate returns without waiting for it.
 */
package com.brivirel.platforms.auth.data.remote

import com.brivirel.platforms.auth.data.AuthService
import com.brivirel.platforms.auth.logAuth
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import okhttp3.Authenticator
import okhttp3.Request
import okhttp3.Response
import okhttp3.Route

internal class AuthAuthenticator(
    private val authService: AuthService,
    private val retryCount: Int
) : Authenticator {

    companion object {
        const val HEADER_AUTH = "Authorization"
        private const val BEARER_TEMPLATE = "Bearer "
    }

    /**
     * SupervisorJob keeps one failed logout from cancelling the scope for later ones.
     */
    private val logoutScope = CoroutineScope(Dispatchers.IO + SupervisorJob())

    override fun authenticate(route: Route?, response: Response): Request? {
        // Returning null makes OkHttp hand the failing response back to the caller instead of
        // retrying.
        return if (responseCount(response) >= retryCount) {
            propagateUnathorized()
            null
        } else {
            authService.refresh()?.let {
                response.request.newBuilder().addHeader(HEADER_AUTH, "$BEARER_TEMPLATE$it")
                // The original request is retried as it is
                response.request
            } ?: run {
                logAuth("Unable to retrieve new access token")
                propagateUnathorized()
                null
            }
        }
    }

    private fun propagateUnathorized() {
        logAuth("Forces unathorized user logout")

        logoutScope.launch { authService.logout() }
    }

    private fun responseCount(response: Response?): Int {
        // The count is one more than the chain length. A first response with no prior gives 2, so
        // with retryCount 3 there is one refresh and retry before the second challenge forces
        // logout.
        var counter = 1
        var res = response
        while (res?.also { res = it.priorResponse } != null) {
            counter++
        }
        return counter
    }
}
