package com.brivirel.flight.tracker.data

import android.util.LruCache
import com.brivirel.flight.tracker.data.model.FlightData
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.async
import kotlinx.coroutines.withContext
import timber.log.Timber
import kotlin.coroutines.CoroutineContext

// Repository providing realtime flight positions
class FlightPositionRepository(val network: FlightRepository) : CoroutineScope {
    private val TAG = "FlightPositionRepository"
    override val coroutineContext: CoroutineContext
        get() = SupervisorJob() + Dispatchers.Default

    private data class FlightUpdate(var flight: FlightData? = null, val timestamp: Long = System.currentTimeMillis())

    /**
     * Holds at most three flights; adding a fourth evicts the least recently used.
     */
    private val cache = LruCache<String, FlightUpdate>(3)
    private val cacheTtlMillis = 5000L

    private var lastFlightId: String? = null
    private var activeJob: Deferred<FlightData?>? = null

    /**
     * A missing entry counts as expired. With timestamp 10000, it is still fresh at 15000 and
     * expired from 15001, since the test is strictly greater.
     */
    private fun isExpired(update: FlightUpdate?) : Boolean {
        update ?: return true
        return System.currentTimeMillis() - update.timestamp > cacheTtlMillis
    }

    private fun launchFetch(flightId: String) : Deferred<FlightData?> {
        // Cancels any earlier fetch so only the latest one is running and tracked.
        activeJob?.cancel()

        return async {
            // The timestamp is taken before the network call, so the 5 second TTL counts from when
            // the fetch started.
            val update = FlightUpdate()
            val flight = network.loadFlightDataAsync(flightId, false).await()
            update.flight = flight
            cache.put(flightId, update)
            flight
        }.also {
            activeJob = it
        }
    }

    suspend fun getFlight(flightId: String) : FlightData? = withContext(coroutineContext) {
        val update = cache.get(flightId)
        // A flight switch always fetches, even if that flight is still cached and fresh.
        if (flightId != lastFlightId) {
            // scenario 1:
            // We switch between flights
            // always fetch from network
            Timber.tag(TAG).d("$this 1 for $flightId")
            lastFlightId = flightId
            launchFetch(flightId).await()
        } else if (activeJob != null && activeJob!!.isActive) {
            // scenario 2:
            // a fetch for this flight is still running,
            // we return the data from the current fetch
            Timber.tag(TAG).d("$this 2 for $flightId")
            // Joins the running fetch instead of starting a second request.
            activeJob?.await()
        } else if (isExpired(update)) {
            // scenario 3:
            // we haven't got updates for a long time (more than 5 seconds by default)
            // the data is expired, time to fetch new data
            Timber.tag(TAG).d("$this 3 for $flightId")
            launchFetch(flightId).await()
        } else {
            // scenario 4:
            // we got the data for that flight in the past
            // so just return cache, the data is not expired
            Timber.tag(TAG).d("$this 4 for $flightId")
            update?.flight
        }
    }

}
