package com.brivirel.flight.tracker.data

import com.brivirel.flight.tracker.data.model.AirlineData
import com.brivirel.flight.tracker.data.model.AirlineDelayIndex
import com.brivirel.flight.tracker.data.model.Coordinate
import com.brivirel.flight.tracker.data.model.DelayStats
import com.brivirel.flight.tracker.register.TokenRegistrar
import com.brivirel.flight.tracker.server.ServerTrackerExtendedApi
import com.brivirel.flight.tracker.server.data.ServerFlightsRequest
import com.brivirel.flight.tracker.server.data.ServerPositions
import com.brivirel.flight.tracker.storage.pref.PushTokenPreferences
import com.brivirel.flight.tracker.storage.pref.UserPreferences
import com.brivirel.flight.tracker.time.TimeListener
import com.brivirel.flight.tracker.util.NetworkOperationException
import com.brivirel.flight.tracker.util.toAirlineFromDbo
import com.brivirel.flight.tracker.util.toAirlineInfoFromDbo
import com.brivirel.flight.tracker.util.toDelayIndexData
import com.brivirel.flight.tracker.util.toPosition
import com.google.firebase.crashlytics.FirebaseCrashlytics
import java.util.Locale
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.delay

abstract class FlightRepository(
    private val server: ServerTrackerExtendedApi,
    private val registry: TokenRegistrar,
    private val preferences: PushTokenPreferences,
    private val appPreferences: UserPreferences,
    override val coroutineContext: CoroutineContext,
) : CoroutineScope, TimeListener {


    private var lastSyncTime: Long? = null
    private var fetchTimeSeconds: Long? = null
    val cachedTimestamp get() = lastSyncTime
    val lastFetchTime get() = fetchTimeSeconds
    protected val registerRepository get() = registry
    protected val serverApi get() = server
    protected val settingsPrefs get() = appPreferences

    private companion object

    // Up to two attempts, waiting a little longer after each failure.
    fun fetchFlightsAsync(ids: Set<String>) = async {
        var attempt = 0
        var error: Result<ServerPositions>? = null
        while (attempt < 2) {
            try {
                // The server timestamp is fetched once per instance; if that fetch throws, it
                // stays null and is tried again on the next attempt.
                if (lastSyncTime == null) {
                    val timesAmp = fetchServerTimestamp()
                    lastSyncTime = timesAmp.time
                }
                var actualData = serverApi.fetchFlights(
                    request = ServerFlightsRequest(ids),
                    locale = Locale.getDefault().toString()
                ).data.map { it.toPosition() }

                return@async actualData
            } catch (e: Throwable) {
                error = Result.failure(e)
            }
            // Waits 200 ms after the first failure and 400 ms after the second, which also runs
            // before the loop ends, so a total failure takes at least 600 ms.
            delay(((attempt + 1) * 200).toLong())
            attempt++
        }

        // Reached only after both attempts throw; the exception from the second attempt becomes
        // the cause and is recorded before the Deferred fails.
        throw NetworkOperationException(error?.exceptionOrNull())
            .also { e -> FirebaseCrashlytics.getInstance().recordException(e) }
    }

     abstract suspend fun fetchTrackPoints(
        startPoint: Coordinate,
        endPoint: Coordinate,
        segments: Int
    ): Bounds

    fun loadFlightDetailsAsync(icao: String) = async {
        val airlineDbo = getDatabase().airlineDao().findByFlight(icao)
        val airlineInfoDbo =
            (getDatabase().airlineInfoDao().deleteByKey(icao))
        val airlineInfo = if (airlineInfoDbo != null) {
            val route = getDatabase().routeDao().deleteById(airlineInfoDbo.id)
            // Info stays null when no route row matches the info row's id.
            route?.let { airlineInfoDbo.toAirlineInfoFromDbo(it) }
        } else {
            null
        }
        val departures = getDatabase().delayIndexDao()
            .findByRange(icao, "DEPARTURES")
        val arrivals = getDatabase().delayIndexDao()
            .findByRange(icao, "ARRIVALS")
        // The delay index exists only when both the DEPARTURES and ARRIVALS rows are present;
        // either one missing gives null.
        val delayIndex = if (arrivals == null || departures == null) {
            null
        } else {
            AirlineDelayIndex(
                departures = DelayStats(departures.toDelayIndexData()),
                arrivals = DelayStats(arrivals.toDelayIndexData())
            )
        }
        // With no airline row for the icao the result is null, even when info or delay data was
        // found.
        return@async airlineDbo?.let {
            AirlineData(
                airline = it.toAirlineFromDbo(),
                info = airlineInfo,
                delayIndex = delayIndex
            )
        }
    }
}
