package com.brivirel.flight.tracker.data

import com.brivirel.flight.tracker.data.model.Airport
import com.brivirel.flight.tracker.data.model.Coordinate
import com.brivirel.flight.tracker.data.model.FlightData
import com.brivirel.flight.tracker.register.TokenRegistrar
import com.brivirel.flight.tracker.storage.pref.PushTokenPreferences
import com.brivirel.flight.tracker.storage.pref.UserPreferences
import com.brivirel.flight.tracker.time.TimeListener
import com.brivirel.flight.tracker.util.NetworkOperationException
import com.brivirel.flight.tracker.util.toAirport
import com.brivirel.flight.tracker.util.toFlightData
import com.google.firebase.crashlytics.FirebaseCrashlytics
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.async
import kotlinx.coroutines.delay
import java.util.Locale
import kotlin.coroutines.CoroutineContext

abstract class FlightRepository constructor(
    private val registry: TokenRegistrar,
    private val preferences: PushTokenPreferences,
    private val appPreferences: UserPreferences,
    override val coroutineContext: CoroutineContext
) : CoroutineScope, TimeListener {

    companion object {
        /**
         * Backoff grows linearly with the attempt number: the first failure waits 200 ms, the
         * second 400 ms.
         */
        private const val INITIAL_DELAY_IN_MILLIS = 200

        /**
         * Counts the server-time fetch and the data request together as one attempt; after two
         * failures the request gives up.
         */
        private const val MAX_ATTEMPTS = 2
    }

    private var lastSyncTime: Long? = null
    private var fetchTimeSeconds: Long? = null

    fun fetchNearbyAirports(coordinate: Coordinate, radius: Int): Deferred<List<com.brivirel.flight.tracker.data.model.Airport>> = async {
        var failure: Throwable? = null
        var attemptNumber = 0

        // Each failed attempt waits a little longer before the next one
        while (attemptNumber < MAX_ATTEMPTS) {
            try {
                // The server timestamp is fetched only while none is cached; if that fetch throws,
                // the attempt fails and the airport request is not sent.
                if (lastSyncTime == null) {
                    val fetchTimeValue = fetchServerTimestamp().timestamp
                    lastSyncTime = fetchTimeValue
                }
                return@async this@FlightRepository.serverApi.fetchNearbyAirports(
                    latitude = coordinate.latitude,
                    longitude = coordinate.longitude,
                    radius = radius,
                    showPerformanceStats = true,
                    locale = Locale.getDefault().toString()
                ).data.airports.map { it.toAirport() }
            } catch (e: Throwable) {
                failure = e
                // The delay also runs after the last failed attempt, so a call that keeps failing
                // takes at least 600 ms before it throws.
                attemptNumber++
                delay(INITIAL_DELAY_IN_MILLIS * attemptNumber.toLong())
            }
        }
        // Wraps the last failure and reports it to Crashlytics before throwing it from the async
        // block.
        throw NetworkOperationException(failure).also {
            FirebaseCrashlytics.getInstance().recordException(it)
        }
    }

    override fun onTimeUpdate(time: Long) {
        updateLastSyncTime(time)
    }

    fun fetchNearbyFlights(coordinate: Coordinate, radius: Int): Deferred<List<FlightData>> = async {
        var failure: Throwable? = null
        var attemptNumber = 0

        // Each failed attempt waits a little longer before the next one
        while (attemptNumber < MAX_ATTEMPTS) {
            try {
                // Same rule as for airports: a failed timestamp fetch uses up an attempt.
                if (lastSyncTime == null) {
                    val fetchTimeValue = fetchServerTimestamp().timestamp
                    lastSyncTime = fetchTimeValue
                }
                // Results are capped at 50 flights per request.
                return@async this@FlightRepository.serverApi.fetchNearbyFlights(
                    latitude = coordinate.latitude,
                    longitude = coordinate.longitude,
                    radius = radius,
                    limit = 50,
                    locale = Locale.getDefault().toString()
                ).data.flights.map { dto -> dto.toFlightData() }
            } catch (e: Throwable) {
                failure = e
                attemptNumber++
                delay(INITIAL_DELAY_IN_MILLIS * attemptNumber.toLong())
            }
        }
        throw NetworkOperationException(failure).also {
            FirebaseCrashlytics.getInstance().recordException(it)
        }
    }

}
