package com.brivirel.flight.tracker.data

import com.brivirel.flight.tracker.register.TokenRegistrar
import com.brivirel.flight.tracker.server.data.ServerUserLoginRequest
import com.brivirel.flight.tracker.server.data.ServerUserLogoutRequest
import com.brivirel.flight.tracker.storage.pref.PushTokenPreferences
import com.brivirel.flight.tracker.storage.pref.UserPreferences
import com.brivirel.flight.tracker.time.TimeListener
import com.brivirel.flight.tracker.util.NetworkOperationException
import com.brivirel.flight.tracker.util.toUserInfo
import com.google.firebase.crashlytics.FirebaseCrashlytics
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

@Suppress("TooManyFunctions")
abstract class FlightRepository(
    protected val serverApi: ServerApi,
    private val registry: TokenRegistrar,
    private val preferences: PushTokenPreferences,
    private val appPreferences: UserPreferences,
    protected val fdsApi: FdsApi,
    configFetcher: ServerConfigFetcher,
    protected val airportDao: AirportDao,
    protected val flightDao: FlightDao,
    override val coroutineContext: CoroutineContext,
    alertScheduler: AlertScheduler,
) : CoroutineScope, TimeListener {
    private var lastSyncTime: Long? = null
    private var fetchTimeSeconds: Long? = null

    private companion object

    /**
     * Errors surface only when the returned Deferred is awaited.
     */
    fun launchLogin(email: String, userToken: String) = async {
        retryIO {
            // Fetched once per instance and inside the retry, so a failed fetch leaves it null and
            // the next attempt tries again.
            if (lastSyncTime == null) {
                lastSyncTime = fetchServerTimestamp().timestamp
            }
            serverApi.loginUser(ServerUserLoginRequest(email, userToken)).toUserInfo()
        }
    }

    suspend fun logout(email: String, userToken: String) {
        withContext(coroutineContext) {
            retryIO {
                if (lastSyncTime == null) {
                    lastSyncTime = fetchServerTimestamp().timestamp
                }
                serverApi.logoutUser(ServerUserLogoutRequest(email, userToken))
            }
        }
    }

    fun refreshAirport(airportIcao: String, localFlights: Boolean, modeS: Int? = null) {
        launch {
            // This fetch runs once, without retryIO, so a failure leaves lastSyncTime null.
            if (lastSyncTime == null) {
                lastSyncTime = fetchServerTimestamp().timestamp
            }
        }
    }

    // Runs the block up to two times with a growing pause; the last failure is reported and rethrown.
    private suspend inline fun <T> retryIO(block: () -> T): T {
        var lastResult: Result<T>? = null
        repeat(2) { attempt ->
            val result = runCatching { block() }
            if (result.isSuccess) {
                // The return leaves retryIO itself on the first success, since both repeat and
                // retryIO are inline.
                return result.getOrThrow()
            }
            lastResult = result
            // Waits 200 ms after the first failure and 400 ms after the second.
            delay((attempt + 1) * 200L)
        }
        // Wraps the failure from the second attempt, the last one stored.
        val exception = NetworkOperationException(lastResult?.exceptionOrNull())
        FirebaseCrashlytics.getInstance().recordException(exception)
        throw exception
    }
}
