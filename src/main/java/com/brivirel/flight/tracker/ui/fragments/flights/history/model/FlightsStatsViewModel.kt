/*
 * Turns the user's flight history stream into view events for the flights statistics screen. A
 * mediator LiveData collects the history manager's flow, resolves each flight's origin,
 * destination and airline through awaited lookups, converts the statistic block, and forwards the
 * result as a data event. updateData posts a loading event and then asks the manager to reload;
 * the refreshed data arrives through the flow collected in init.
 */
package com.brivirel.flight.tracker.ui.fragments.flights.history.model

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.liveData
import com.brivirel.flight.tracker.airports.AirportsManager
import com.brivirel.flight.tracker.data.DataManagerAbs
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
import kotlinx.coroutines.flow.collect

class FlightsStatsViewModel(
        private val flightsHistoryManager: FlightsHistoryManager,
        private val airportsManager: AirportsManager,
        private val dataManager: DataManagerAbs
) : ScopedViewModel() {

    /**
     * Carries both the loading events set directly and the data events forwarded from the liveData
     * source; the public property exposes it read-only.
     */
    private val _historyLiveData = MediatorLiveData<UserFlightsHistoryViewEvent>()
    val historyLiveData: LiveData<UserFlightsHistoryViewEvent> = _historyLiveData

    init {
        _historyLiveData.addSource(
            liveData {
                // The liveData block starts only when its source becomes active, so collection
                // runs only while the mediator is observed.
                flightsHistoryManager.historyFlow.collect { data ->
                    val history = data.history.map {
                        val departure = it.flight.origin?.findAirport()
                        val arrival = it.flight.destination?.findAirport()
                        // A null airline code leaves the airline null without calling the data
                        // manager.
                        val airline = it.flight.airlineIcao?.let { id -> dataManager.airlineAsync(id).await() }
                        FlightsStatsViewData(
                            flightData = it,
                            departureAirport = departure,
                            arrivalAirport = arrival,
                            airline = airline
                        )
                    }

                    // A null statistic drops the whole emission, including the mapped history, and
                    // the collector waits for the next value.
                    val statistic = data.statistic?.toViewStatistic() ?: return@collect

                    emit(UserFlightsHistoryViewData(history, statistic))
                }
            }
        ) {
            // Wrapping lets observers tell data apart from LoadingEvent.
            _historyLiveData.value = UserFlightsHistoryViewDataEvent(it)
        }
    }

    fun updateData() {
        // Shown until the flow emits again; if the next value has no statistic, nothing replaces
        // it.
        _historyLiveData.value = LoadingEvent
        flightsHistoryManager.loadHistory()
    }

    /**
     * A null receiver yields null without a lookup; otherwise this suspends until the async
     * airport lookup completes.
     */
    private suspend fun String?.findAirport(): Airport? = this?.let {
        airportsManager.airportAsync(it).await()
    }

    /**
     * Counters are copied unchanged; only the popular block needs lookups.
     */
    private suspend fun UserHistoryStatisticData.toViewStatistic(): UserFlightsHistoryStatisticViewData =
        UserFlightsHistoryStatisticViewData(
            distance = distance,
            flightTime = flightTime,
            flights = flights,
            airports = airports,
            countries = countries,
            airplanes = airplanes,
            mostPopularViewData = popular.toViewPopularData()
        )

    /**
     * The airline id is passed straight to the lookup, with no null check like the per-flight
     * mapping has.
     */
    private suspend fun UserHistoryPopularData.toViewPopularData(): UserFlightsHistoryPopularViewData =
        UserFlightsHistoryPopularViewData(
            aircraft = aircraft,
            routeDeparture = routeDeparture.findAirport(),
            routeArrival = routeArrival.findAirport(),
            airline = dataManager.airlineAsync(airline).await()
        )
}
