/*
 * Turns the history manager's flight stream into view events for the flights history screen. For
 * each history it receives, it waits for the airport and airline lookups from the two
 * repositories, then pairs the results with the statistics into one view-data object. A
 * MediatorLiveData wraps these results as data events. It also carries the loading event that
 * reload posts before asking the manager to refresh, so observers see the loading event first and
 * the data once the stream emits again.
 */
package com.brivirel.flight.tracker.ui.fragments.flights.history.model

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.liveData

import com.brivirel.flight.tracker.airports.AirportRepository
import com.brivirel.flight.tracker.data.FlightRepository
import com.brivirel.flight.tracker.data.model.Airport
import com.brivirel.flight.tracker.data.model.UserHistoryPopularData
import com.brivirel.flight.tracker.data.model.UserHistoryStatisticData
import com.brivirel.flight.tracker.flights.history.FlightsHistoryManager
import com.brivirel.flight.tracker.ui.fragments.flights.history.model.data.FlightsStatsViewData
import com.brivirel.flight.tracker.ui.fragments.flights.history.model.data.LoadingEvent
import com.brivirel.flight.tracker.ui.fragments.flights.history.model.data.UserFlightsHistoryPopularViewData
import com.brivirel.flight.tracker.ui.fragments.flights.history.model.data.UserFlightsHistoryStatisticViewData
import com.brivirel.flight.tracker.ui.fragments.flights.history.model.data.UserFlightsHistoryViewData
import com.brivirel.flight.tracker.ui.fragments.flights.history.model.data.UserFlightsHistoryViewDataEvent
import com.brivirel.flight.tracker.ui.fragments.flights.history.model.data.UserFlightsHistoryViewEvent
import com.brivirel.flight.tracker.util.arch.ScopedViewModel

class FlightsHistoryViewModel(
    private val flightsHistoryManager: FlightsHistoryManager,
    private val airportsManager: AirportRepository,
    private val dataManager: FlightRepository
) : ScopedViewModel() {

    /**
     * Both the flow-backed source and reload write to this one output, and the public liveData
     * exposes it as read-only LiveData.
     */
    private val mediatorData = MediatorLiveData<UserFlightsHistoryViewEvent>()
    val liveData: LiveData<UserFlightsHistoryViewEvent> = mediatorData

    init {
        // The liveData builder collects the flow only while this source is active, and the
        // mediator keeps it active only while liveData has observers.
        val flightsLiveData = liveData {
            flightsHistoryManager.flights.collect {
                val flights = mutableListOf<FlightsStatsViewData>()
                // The lookups run one after another, because each await suspends before the next
                // flight starts.
                it.history.forEach { flight ->
                    val departure = loadAirport(flight.flight.origin)
                    val arrival = loadAirport(flight.flight.destination)
                    // A flight with no airline code gets a null airline and no lookup is made.
                    val airline = flight.flight.airlineIcao?.let { icao ->
                        dataManager.loadAirlineAsync(icao).await()
                    }
                    flights.add(FlightsStatsViewData(flight, departure, arrival, airline))
                }
                // A history without statistics (nothing flown yet) is not emitted.
                val statsData =
                    it.statistic?.let { statistic -> loadStatisticViewData(statistic) } ?: return@collect
                val data = UserFlightsHistoryViewData(flights, statsData)
                emit(data)
            }

        }
        mediatorData.addSource(flightsLiveData) { mediatorData.value = UserFlightsHistoryViewDataEvent(it) }
    }

    fun reload() {
        // This event stays visible until the next history that has statistics is emitted, so a
        // refresh that yields no statistics leaves the loading event in place.
        mediatorData.value = LoadingEvent
        flightsHistoryManager.refreshHistory()
    }

    private suspend fun loadAirport(icao: String?) : Airport? {
        return if (icao != null ) {
            airportsManager.getAirportDetails(icao).await()
        } else {
            null
        }
    }

    private suspend fun loadPopularViewData(popular: UserHistoryPopularData): UserFlightsHistoryPopularViewData {
        val aircraft = popular.aircraft
        val routeDeparture = loadAirport(popular.routeDeparture)
        val routeArrival = loadAirport(popular.routeArrival)
        val airline = dataManager.loadAirlineAsync(popular.airline).await()
        return UserFlightsHistoryPopularViewData(aircraft, routeDeparture, routeArrival, airline)
    }

    /**
     * The numeric statistics are copied as they are, and only the popular section's airports and
     * airline are resolved.
     */
    private suspend fun loadStatisticViewData(statistic: UserHistoryStatisticData) : UserFlightsHistoryStatisticViewData{
        return UserFlightsHistoryStatisticViewData(
            statistic.distance,
            statistic.flightTime,
            statistic.flights,
            statistic.airports,
            statistic.countries,
            statistic.airplanes,
            loadPopularViewData(statistic.popular)
        )
    }
}
