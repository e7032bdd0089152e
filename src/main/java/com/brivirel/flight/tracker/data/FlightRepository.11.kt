package com.brivirel.flight.tracker.data

import com.brivirel.flight.tracker.register.TokenRegistrar
import com.brivirel.flight.tracker.storage.pref.PushTokenPreferences
import com.brivirel.flight.tracker.storage.pref.UserPreferences
import com.brivirel.flight.tracker.time.TimeListener
import com.brivirel.flight.tracker.util.NetworkOperationException
import com.brivirel.flight.tracker.util.toAirlineData
import com.brivirel.flight.tracker.util.toPosition
import com.google.firebase.crashlytics.FirebaseCrashlytics
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import java.util.Locale
import kotlin.coroutines.CoroutineContext

abstract class FlightRepository(
    private val registry: TokenRegistrar,
    private val preferences: PushTokenPreferences,
    private val appPreferences: UserPreferences,
    override val coroutineContext: CoroutineContext
) : CoroutineScope, TimeListener {

    private var lastSyncTime: Long? = null
    private var fetchTimeSeconds: Long? = null

    fun fetchAirlineAsync(icao: String) = async {
        var attempts = 0
        var error: Throwable? = null
        // Two attempts in total. The wait grows after each failure, 200 ms then 400 ms, so the
        // second wait also runs before the final throw.
        while (attempts < 2) {
            try {
                // The server time is fetched only while no sync time is known. A failure there
                // uses up an attempt just like a failed fetch.
                if (lastSyncTime == null) {
                    setLastSyncTime(fetchServerTimestamp().timestamp)
                }
                val airlineResponse =
                    serverApi.fetchAirline(icao, Locale.getDefault().toString())
                saveAirline(icao, airlineResponse)
                return@async airlineResponse.toAirlineData()
            } catch (th: Throwable) {
                // Only the last failure is kept, to be wrapped below.
                error = th
            }
            attempts++
            delay((attempts * 200).toLong())
        }
        // The failure is reported to Crashlytics, then rethrown so await() on the returned
        // Deferred fails.
        val crashlytics = FirebaseCrashlytics.getInstance()
        val exception = NetworkOperationException(error)
        crashlytics.recordException(exception)
        throw exception
    }

    fun syncDataTypes(dataTypes: Set<String>) = launch {
        StaticDataUpdater.updateStaticData(
            context = context,
            database = database,
            serverApi = serverApi,
            types = dataTypes
        )
    }

    fun fetchPositionsAsync(icao: String) = async {
        var attempts = 0
        var error: Throwable? = null
        while (attempts < 2) {
            try {
                if (lastSyncTime == null) {
                    setLastSyncTime(fetchServerTimestamp().timestamp)
                }
                return@async serverApi.fetchAirportArrivals(
                    airportIcao = icao,
                    language = Locale.getDefault().toString()
                ).data.map { it.toPosition() }
            } catch (th: Throwable) {
                error = th
            }
            attempts++
            delay((attempts * 200).toLong())
        }

        val crashlytics = FirebaseCrashlytics.getInstance()
        val exception = NetworkOperationException(error)
        crashlytics.recordException(exception)
        throw exception
    }

    /**
     * Any Exception from the time refresh is dropped, so no caller learns of it.
     */
    fun refreshPositions() {
        launch {
            try {
                updateLastSyncTime(fetchServerTimestamp().timestamp)
            } catch (e: Exception) {

            }
        }
    }

    private companion object
}
