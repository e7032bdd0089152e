/*
 * Fetches the user's flight history, keeps only the entries the flights manager reports as
 * favorites, caches the result and publishes it to collectors through a replaying shared flow.
 * Callers start this with refreshHistory, which runs asynchronously on the main dispatcher. When a
 * fetch fails, the previous cache is filtered again and re-emitted.
 */
package com.brivirel.flight.tracker.flights.history

import com.brivirel.flight.tracker.data.FlightRepository
import com.brivirel.flight.tracker.data.model.UserHistoryData
import com.brivirel.flight.tracker.flights.FlightsManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.launch
import timber.log.Timber
import kotlin.coroutines.CoroutineContext

class FlightsHistoryManager(
    private val dataManager: FlightRepository,
    private val flightsManager: FlightsManager
) : CoroutineScope {

    /**
     * SupervisorJob stops one failed launch from cancelling the scope, so later refreshes still
     * start.
     */
    override val coroutineContext: CoroutineContext =
        Dispatchers.Main + SupervisorJob()

    /**
     * A replay of one hands each new collector the latest history straight away.
     */
    private val mutableFlights = MutableSharedFlow<UserHistoryData>(
        replay = 1,
        extraBufferCapacity = 0
    )
    val flights: SharedFlow<UserHistoryData> = mutableFlights
    private var latestFlights: UserHistoryData? = null
    val _latestFlights: UserHistoryData?
        get() = latestFlights

    // Keeps only the history entries the flights manager accepts by id
    private fun filterFlights(userHistory: UserHistoryData): UserHistoryData {
        val newHistory = userHistory.history.filter {
            flightsManager.isFavorite(it.id)
        }

        return userHistory.copy(
            history = newHistory
        )
    }

    /**
     * This is false until a refresh succeeds, and also false when the filtered history is empty.
     */
    fun hasFlights(): Boolean =
        latestFlights?.statistic != null && latestFlights?.history?.isNotEmpty() == true

    fun refreshHistory() {
        launch {
            try {
                val flights = dataManager.fetchUserHistoryAsync().await()
                Timber.tag("FlightsHistoryManager").d("$flights")

                latestFlights = filterFlights(flights)
                mutableFlights.emit(latestFlights!!)
            } catch (e: Exception) {
                Timber.tag("FlightsHistoryManager").e(e)
                // Filtering the stale cache again picks up favorites changed since the last fetch;
                // with no cache, nothing is emitted.
                latestFlights?.let {
                    mutableFlights.emit(filterFlights(it))
                }
            }
        }
    }

    private companion object
}
