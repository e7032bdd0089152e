package com.brivirel.flight.tracker.data

import com.brivirel.flight.tracker.data.model.FlightAlertResult
import com.brivirel.flight.tracker.data.model.FlightBoardingPass
import com.brivirel.flight.tracker.data.model.SearchDates
import com.brivirel.flight.tracker.flights.data.FavoriteFlight
import com.brivirel.flight.tracker.register.TokenRegistrar
import com.brivirel.flight.tracker.server.ServerTrackerExtendedApi
import com.brivirel.flight.tracker.storage.db.PlanesDatabase
import com.brivirel.flight.tracker.storage.pref.PushTokenPreferences
import com.brivirel.flight.tracker.storage.pref.UserPreferences
import com.brivirel.flight.tracker.time.TimeListener
import com.brivirel.flight.tracker.util.NetworkOperationException
import com.brivirel.flight.tracker.util.toFlightAlertDbo
import com.brivirel.flight.tracker.util.toSearchDates
import com.brivirel.flight.tracker.util.toServerAlertsRequest
import com.brivirel.flight.tracker.util.toServerSearchDatesRequest
import com.brivirel.flight.tracker.util.toTimestamp
import com.google.firebase.crashlytics.FirebaseCrashlytics
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.async
import kotlinx.coroutines.delay

/**
 * Both Deferred methods run in the injected coroutineContext, make at most two attempts and share
 * the cached server time.
 */
abstract class FlightRepository(
    protected val server: ServerTrackerExtendedApi,
    private val database: PlanesDatabase,
    protected val registry: TokenRegistrar,
    private val pushPreferences: PushTokenPreferences,
    protected val appPreferences: UserPreferences,
    override val coroutineContext: CoroutineContext,
) : CoroutineScope, TimeListener {

    /**
     * Both stay null until the first successful server-time fetch and are never cleared here, so
     * later calls skip that fetch.
     */
    private var lastSyncTime: Long? = null
    private var fetchTimeSeconds: Long? = null

    protected fun updateLastSyncTime(time: Long) {
        lastSyncTime = time
        // Local clock in whole seconds, e.g. 1_700_000_000_999 ms gives 1_700_000_000.
        fetchTimeSeconds = System.currentTimeMillis().div(1000)
    }

    fun fetchSearchDatesAsync(searchDates: SearchDates): Deferred<SearchDates> =
        async {
            var lastError: Throwable? = null
            // Two attempts; the waits are 200 ms after the first failure and 400 ms after the
            // second, before the final throw.
            for (i in 0 until 2) {
                try {
                    if (lastSyncTime == null) {
                        updateLastSyncTime(fetchServerTimestamp().timestamp)
                    }
                    val request = searchDates.toServerSearchDatesRequest()
                    return@async server.getSearchDates(request).toSearchDates()
                } catch (error: Throwable) {
                    // Back off before the next attempt.
                    delay(200L * (i + 1))
                    lastError = error
                }
            }
            // Wraps only the last failure, logs it to Crashlytics and throws it to whoever awaits
            // the Deferred.
            throw NetworkOperationException(lastError).also {
                FirebaseCrashlytics.getInstance().recordException(it)
            }
        }

    suspend fun saveFlightAlert(boardingPass: FlightBoardingPass) {
        database.flightAlertDao().insert(boardingPass.toFlightAlertDbo())
    }

    suspend fun fetchServerTimestamp(): FlightAlertResult {
        return server.fetchTimestamp().toTimestamp()
    }

    fun addFavoriteFlightAsync(favoriteFlight: FavoriteFlight): Deferred<String> =
        async {
            var lastError: Throwable? = null
            for (i in 0 until 2) {
                try {
                    if (lastSyncTime == null) {
                        updateLastSyncTime(fetchServerTimestamp().timestamp)
                    }
                    // A null token counts as a failed attempt and is retried.
                    val tokenInfo = registry.startTokenRequest().await()
                        ?: error("Can't get user token info")

                    val request = favoriteFlight.toServerAlertsRequest(
                        tokenInfo,
                        appPreferences.userEmail,
                        pushPreferences.pushToken
                    )
                    val response = server.addAlert(request)
                    // Picks the returned alert by flightId, ignoring entries without an id or
                    // flightId.
                    val alert = response.data.alerts.find {
                        it.id != null && it.flightId != null && it.flightId == favoriteFlight.flightId
                    } ?: error("Server did not add flight to favorite")
                    // Cannot be null, because the find predicate required a non-null id.
                    return@async alert.id!!
                } catch (error: Throwable) {
                    // Back off before the next attempt.
                    delay(200L * (i + 1))
                    lastError = error
                }
            }
            throw NetworkOperationException(lastError).also {
                FirebaseCrashlytics.getInstance().recordException(it)
            }
        }

    private companion object
}
