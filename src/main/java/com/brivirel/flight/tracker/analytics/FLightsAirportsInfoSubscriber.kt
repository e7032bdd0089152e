/*
 * Keeps two analytics user properties in step with the followed flights and the followed airports.
 * A coroutine started at construction combines the flights manager's state flow with the airport
 * repository's airport stream. Nothing is published until each source has emitted once, and after
 * that a new value from either side republishes both counts. Each pair is written to the event
 * logger on the main dispatcher.
 */
package com.brivirel.flight.tracker.analytics

import com.brivirel.flight.tracker.airports.AirportRepository
import com.brivirel.flight.tracker.flights.FlightsManager
import com.brivirel.flight.tracker.flights.data.FavoriteStatus
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.combine

class FLightsAirportsInfoSubscriber(
    private val flightsManager: FlightsManager,
    private val airportRepository: AirportRepository,
    private val appEventLogger: AppEventLogger
) : CoroutineScope {

    /**
     * SupervisorJob stops one failed child from cancelling the scope; nothing in this class
     * cancels the scope, so collection runs as long as the flows keep emitting.
     */
    override val coroutineContext: CoroutineContext = Dispatchers.Default + SupervisorJob()

    init {
        launch {
            // combine pairs the latest value of each flow: with three flights, one of them
            // PendingNotFavorite, and two airports, the logger receives "2" for both keys.
            flightsManager.stateFlow
                .combine(airportRepository.observeAirports()
                ) { flights, airports -> flights to airports }
                .collect { (flights, airports) ->
                    withContext(Dispatchers.Main) {
                        // Flights that are pending removal are not counted as followed
                        appEventLogger.setUserProperty(
                            KEY_TOTAL_FLIGHTS_FOLLOWED,
                            flights
                                .filterNot { it.status == FavoriteStatus.PendingNotFavorite }
                                .size
                                .toString()
                        )
                        // Airports are counted as received, with no status filter.
                        appEventLogger.setUserProperty(KEY_AIRPORTS_FOLLOWING, airports.size.toString())
                    }
                }
        }
    }

    private companion object {
        const val KEY_TOTAL_FLIGHTS_FOLLOWED = "Total Flights Followed"

        const val KEY_AIRPORTS_FOLLOWING = "Airports Following"
    }
}
