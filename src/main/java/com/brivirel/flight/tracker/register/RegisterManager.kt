package com.brivirel.flight.tracker.register

import android.os.Build
import com.brivirel.flight.tracker.server.PlanesServer
import com.brivirel.flight.tracker.server.data.ServerRegisterRequest
import com.brivirel.flight.tracker.storage.pref.PushPreferences
import com.brivirel.flight.tracker.storage.pref.RegisterPreferences
import java.util.Locale
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.async

/**
 * [RegisterManager] checks user token and tries to register user if it is not found in [RegisterPreferences].
 * [checkAndRegisterAsync] returns a [Deferred] with token when complete.
 */
class RegisterManager(
    private val server: PlanesServer,
    private val registerPreferences: RegisterPreferences,
    private val pushPreferences: PushPreferences
) : CoroutineScope {

    /**
     * SupervisorJob keeps the scope usable after one registration fails, and IO suits the
     * preference reads and network call.
     */
    override val coroutineContext: CoroutineContext = SupervisorJob() + Dispatchers.IO

    private var registrationDeferred: Deferred<String?>? = null

    /**
     * Check cached token and register user if token is not exists.
     * The previous [Deferred] is reused while it is running or once it has completed with a token.
     */
    @Synchronized
    fun checkAndRegisterAsync(): Deferred<String?> {
        val previousTask = registrationDeferred
        // A running task or one that finished with a non-null token is reused. A failed task is
        // not reused, so a new registration starts on the next call.
        if (previousTask != null && (!previousTask.isCompleted || previousTask.getCompleted() != null)) {
            return previousTask
        }
        return async {
            // A stored token skips the network call entirely.
            val cachedToken = registerPreferences.userToken
            if (cachedToken != null) {
                return@async cachedToken
            }

            try {
                val language = Locale.getDefault().toString()
                val osVersion = Build.VERSION.RELEASE
                val pushToken = pushPreferences.pushToken
                val response = server.register(
                    ServerRegisterRequest(
                        false,
                        "com.brivirel.flight.tracker",
                        "1.24.0",
                        osVersion,
                        language,
                        pushToken
                    )
                )
                val newToken = response.data.userToken
                // The token is stored before it is returned, so later tasks take the cached path.
                registerPreferences.userToken = newToken
                newToken
            } catch (e: Exception) {
                // Any failure yields null rather than an exception, and callers retry by calling
                // again.
                null
            }
        }.also {
            registrationDeferred = it
        }
    }
}
