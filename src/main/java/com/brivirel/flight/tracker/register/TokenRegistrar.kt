/*
 * Obtains the server-issued user token, reusing a stored one or registering the device and storing
 * the reply. startTokenRequest hands back the in-flight Deferred while it is active, so
 * overlapping callers await a single registration. Work runs on Dispatchers.Default under a
 * SupervisorJob, so one failed request does not cancel the scope.
 */
package com.brivirel.flight.tracker.register

import android.os.Build
import com.brivirel.flight.tracker.server.ServerTrackerExtendedApi
import com.brivirel.flight.tracker.server.data.ServerRegisterRequest
import com.brivirel.flight.tracker.storage.pref.PushTokenPreferences
import com.brivirel.flight.tracker.storage.pref.RegisterPreferences
import java.util.Locale
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.async

class TokenRegistrar(
    private val server: ServerTrackerExtendedApi,
    private val registerPreferences: RegisterPreferences,
    private val pushPreferences: PushTokenPreferences
) : CoroutineScope {

    override val coroutineContext: CoroutineContext =
        SupervisorJob() + Dispatchers.Default

    /**
     * Most recent request; only reused while still active.
     */
    private var tokenJob: Deferred<String?>? = null

    fun startTokenRequest(): Deferred<String?> {
        // A completed job is not reused; the next call starts a new async, which returns the
        // stored token immediately if registration succeeded.
        return tokenJob?.takeIf { it.isActive }
            ?: async {
                registerPreferences.userToken?.let { token ->
                    return@async token
                }

                try {
                    val request = ServerRegisterRequest(
                        dev = false,
                        bundle = "com.brivirel.flight.tracker",
                        version = "1.44.4",
                        osVersion = Build.VERSION.RELEASE,
                        locale = Locale.getDefault().toString(),
                        token = pushPreferences.pushToken
                    )

                    val response = server.registerDevice(request)
                    val userToken = response.data.userToken
                    registerPreferences.userToken = userToken
                    return@async userToken
                } catch (e: Exception) {
                    return@async null
                }
            }.also {
                tokenJob = it
            }
    }
}
