package com.brivirel.flight.tracker.data

import com.brivirel.flight.tracker.data.model.FlightAlertPair
import com.brivirel.flight.tracker.data.model.FlightAlertResult
import com.brivirel.flight.tracker.data.model.FlightBoardingPass
import com.brivirel.flight.tracker.data.model.FlightWithAlert
import com.brivirel.flight.tracker.flights.data.FavoriteFlight
import com.brivirel.flight.tracker.flights.data.FlightData
import com.brivirel.flight.tracker.register.TokenRegistrar
import com.brivirel.flight.tracker.server.data.ServerAlertsRequest
import com.brivirel.flight.tracker.storage.db.PlanesDatabase
import com.brivirel.flight.tracker.storage.pref.PushTokenPreferences
import com.brivirel.flight.tracker.storage.pref.UserPreferences
import com.brivirel.flight.tracker.time.TimeListener
import com.brivirel.flight.tracker.util.NetworkOperationException
import com.brivirel.flight.tracker.util.toFlightAlertPair
import com.brivirel.flight.tracker.util.toFlightDataFromEntity
import com.brivirel.flight.tracker.util.toFlightWithAlert
import com.brivirel.flight.tracker.util.toServerFlightAlertData
import com.google.firebase.crashlytics.FirebaseCrashlytics
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.async
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import kotlin.coroutines.CoroutineContext

abstract class FlightRepository(private val database: PlanesDatabase,
                                private val registry: TokenRegistrar,
                                private val preferences: PushTokenPreferences,
                                private val appPreferences: UserPreferences,
                                override val coroutineContext: CoroutineContext): TimeListener, CoroutineScope {

    private companion object {
        /**
         * Base retry pause in ms, scaled by the attempt number: 200 ms after the first failure,
         * 400 ms after the second.
         */
        private const val LOAD_RETRY_DELAY = 200L
        private const val LOAD_ATTEMPT_COUNT = 2
    }

    private var lastSyncTime: Long? = null
    private var fetchTimeSeconds : Long? = null

    /**
     * Runs in this repository's own scope. Up to LOAD_ATTEMPT_COUNT tries; if every try fails,
     * await() rethrows a NetworkOperationException wrapping the last error.
     */
    fun loadAlertsAsync(flights: List<FavoriteFlight>): Deferred<List<FlightAlertResult>> = async {
        var attempt = 0
        var throwable: Throwable? = null
        while (attempt < LOAD_ATTEMPT_COUNT) {
            try {
                // The server timestamp is only requested while lastSyncTime is unset, so it is not
                // fetched on every try.
                if (lastSyncTime == null) {
                    val timestamp = fetchServerTimestamp()
                    setLastSyncTime(timestamp.value)
                }
                // A null token info is turned into an exception so it counts as a failed attempt
                // like any network error.
                val userInfo = getRegisterRepository().startTokenRequest().await()
                    ?: throw IllegalStateException("Can't get user token info")
                val request = ServerAlertsRequest(
                    userInfo,
                    getSettingsPrefs().userEmail,
                    preferences.pushToken,
                    alerts = flights.map { it.toServerFlightAlertData() }
                )
                val response = getServerApi().syncAlerts(request)
                // Returning here leaves the retry loop; reaching the loop's end means every
                // attempt threw.
                return@async syncFlightAlerts(response.data.alerts)
            } catch (e: Throwable) {
                attempt++
                throwable = e
                // back off a little longer after each failed attempt
                delay(LOAD_RETRY_DELAY * attempt)
            }
        }
        // The last failure is kept as the cause and also recorded to Crashlytics before being
        // thrown.
        throw NetworkOperationException(throwable)
            .also { FirebaseCrashlytics.getInstance().recordException(it) }
    }

    suspend fun findFlight(flightIata: String?, flightNumber: String?): FlightData? {
        return database.airportDao().deleteByRange(flightIata, flightNumber)?.toFlightDataFromEntity()
    }

    suspend fun findFlights(flightIata: String?): List<FlightData> {
        return database.airportDao().delete(flightIata).map { it.toFlightDataFromEntity() }
    }

    /**
     * Emits null while no row exists for flightId, rather than failing.
     */
    fun observeFlight(flightId: String): Flow<FlightData?> {
        return database.trackerDao().observeByKey(flightId).map { it?.toFlightDataFromEntity() }
    }

    fun fetchFlightAsync(flightId: String): Deferred<FlightAlertPair?> = async {
        return@async database.trackerDao().getByKey(flightId)?.toFlightAlertPair()
    }

    fun observeFlightItems(flightId: String): Flow<FlightBoardingPass?> {
        return database.statusDao().observeByKey(flightId)
            .map { it?.toFlightWithAlert() }
    }

    fun fetchFlightItemsAsync(flightId: String): Deferred<List<FlightWithAlert>> = async {
        return@async database.statusDao().delete(flightId).map { it.toFlightWithAlert() }
    }
}
