/*
 * Merges two flows into one LiveData for the screen. Each tracked-flight list from flightsManager
 * is filtered to recent flights and given airport and airline details. It is then sorted, cached
 * in `flights` and emitted as a MyFlightsViewDataEvent. Each history update re-emits the current
 * event with hasHistory recomputed. The mediator shows whichever source or action set it last,
 * while removeFlight and undoRemove edit the cache and post events around their flightsManager
 * calls.
 */
package com.brivirel.flight.tracker.ui.fragments.flights.favorite.model

import androidx.lifecycle.LiveData
import androidx.lifecycle.LiveDataScope
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.asLiveData
import androidx.lifecycle.liveData
import com.brivirel.flight.tracker.airports.AirportRepository
import com.brivirel.flight.tracker.connectivity.ConnectivityMonitor
import com.brivirel.flight.tracker.data.FlightRepository
import com.brivirel.flight.tracker.data.model.Airline
import com.brivirel.flight.tracker.data.model.Airport
import com.brivirel.flight.tracker.data.model.FlightData
import com.brivirel.flight.tracker.data.model.FlightStatus
import com.brivirel.flight.tracker.data.model.UserHistoryData
import com.brivirel.flight.tracker.flights.FlightsManager
import com.brivirel.flight.tracker.flights.history.FlightsHistoryManager
import com.brivirel.flight.tracker.ui.fragments.flights.favorite.model.data.FullFlightInfo
import com.brivirel.flight.tracker.ui.fragments.flights.favorite.model.data.MyFlightsViewDataEvent
import com.brivirel.flight.tracker.ui.fragments.flights.favorite.model.data.ViewDataEvent
import com.brivirel.flight.tracker.util.arch.ScopedViewModel
import com.brivirel.flight.tracker.util.date.applyZone
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch
import org.threeten.bp.ZonedDateTime
import org.threeten.bp.temporal.ChronoUnit
import timber.log.Timber

/**
 * Provides the user's tracked flights together with their airline and airport details.
 */
class MyFlightsViewModel(
    private val dataManager: FlightRepository,
    private val airportsManager: AirportRepository,
    private val flightsManager: FlightsManager,
    private val flightsHistoryManager: FlightsHistoryManager,
    connectivityProvider: ConnectivityMonitor,
) : ScopedViewModel() {

    /**
     * The flight taken out by the latest removeFlight, kept for undoRemove; a later removal
     * overwrites it.
     */
    private var removedFlight: FullFlightInfo? = null

    val connectivityData = connectivityProvider.distinctState.asLiveData()

    private val mediator = MediatorLiveData<ViewDataEvent?>()
    val combinedData: LiveData<ViewDataEvent?> = mediator

    /**
     * Cache of the last sorted list, replaced on each flightsManager emission and edited in place
     * by remove and undo, whose events carry this same list object.
     */
    private val flights = mutableListOf<FullFlightInfo>()

    init {
        // Both builders collect only while the mediator has active observers, since addSource
        // subscribes to them only then.
        val liveData = liveData<ViewDataEvent?> {
            flightsManager.events.collect(FlightsCollector(this))
        }
        mediator.addSource(liveData) {
            mediator.value = it
        }

        val histData = liveData<MyFlightsViewDataEvent?> {
            flightsHistoryManager.flights.collect(FlightUpdateCollector(this))
        }
        mediator.addSource(histData) {
            mediator.value = it
        }
    }

    /**
     * True only when the history manager reports flights and flightsManager's current list is not
     * empty.
     */
    private fun hasHistory() = flightsHistoryManager.hasFlights() && flightsManager.flights.isNotEmpty()

    private suspend fun loadAdditionalInfo(flights: List<FlightData>): List<FullFlightInfo> {
        val airports = mutableListOf<Deferred<Airport?>>()
        val airlines = mutableListOf<Deferred<Airline?>>()

        // Each flight may add up to two airport lookups and one airline lookup, and null codes are
        // skipped. All lookups are started before any is awaited.
        flights.forEach {
            it.flight.origin?.let { airport ->
                airports.add(airportsManager.getAirportDetails(airport))
            }
            it.flight.destination?.let { airport ->
                airports.add(airportsManager.getAirportDetails(airport))
            }
            it.flight.airlineIcao?.let { airline ->
                airlines.add(dataManager.loadAirlineAsync(airline))
            }
        }

        val resultAirports = mutableMapOf<String, Airport>()
        // Entries are keyed by the returned object's icao, so a later lookup by origin,
        // destination or airlineIcao finds them only when that code equals the icao. A null result
        // leaves the field null.
        airports.forEach {
            val value = it.await()
            value?.let {
                resultAirports[value.icao] = it
            }
        }

        val resultAirlines = mutableMapOf<String, Airline>()
        airlines.forEach {
            val value = it.await()
            value?.let {
                resultAirlines[value.icao] = it
            }
        }

        return flights.map {
            FullFlightInfo(
                flightData = it,
                airline = resultAirlines[it.flight.airlineIcao],
                airportDeparture = resultAirports[it.flight.origin],
                airportArrival = resultAirports[it.flight.destination]
            )
        }
    }

    /**
     * Orders first by status rank, from ACTIVE (0) to UNKNOWN (5). Within ACTIVE, SCHEDULED and
     * FILED, the earliest departure comes first. Other statuses use the negated epoch, so the
     * latest comes first. For example, COMPLETED departures at 1000 and 2000 get keys -1000 and
     * -2000, so 2000 comes first. A missing departure counts as 0.
     */
    private fun sort(list: MutableList<FullFlightInfo>) {
        list.sortWith(compareBy({
            when (it.flightData.flight.status) {
                FlightStatus.ACTIVE -> 0
                FlightStatus.SCHEDULED -> 1
                FlightStatus.FILED -> 2
                FlightStatus.CANCELLED -> 3
                FlightStatus.COMPLETED -> 4
                FlightStatus.UNKNOWN -> 5
            }
        }, {
            when (it.flightData.flight.status) {
                FlightStatus.ACTIVE, FlightStatus.SCHEDULED, FlightStatus.FILED ->
                    it.flightData.flight.departure?.toEpochSecond() ?: 0L
                else ->
                    -(it.flightData.flight.departure?.toEpochSecond() ?: 0L)
            }
        }))
    }

    /**
     * Keeps flights whose reference time is no more than 24 whole hours in the past, including any
     * future time. That time is the actual or else scheduled arrival, or the departure for
     * CANCELLED flights. Flights without that time are dropped. HOURS.between truncates, so 24h59m
     * ago counts as 24 and is kept, while 25h is dropped.
     */
    private fun filterFlights(flights: List<FlightData>): List<FlightData> {
        return mutableListOf<FlightData>().apply {
            flights.forEach {
                val date = if (it.flight.status != FlightStatus.CANCELLED) {
                    it.flight.arrivalActual ?: it.flight.arrival
                } else {
                    it.flight.departureActual ?: it.flight.departure
                }

                if (date != null) {
                    val zonedDateTime = ZonedDateTime.now().applyZone(date.zone)
                    if (ChronoUnit.HOURS.between(date, zonedDateTime) <= 24) {
                        add(it)
                    }
                }
            }
        }
    }

    /**
     * Clear is shown at once through a direct value set, which must happen on the main thread. It
     * stays until the refreshed history or forced sync leads to a new emission.
     */
    fun clearFlights() {
        mediator.value = ViewDataEvent.Clear
        flightsHistoryManager.refreshHistory()
        flightsManager.startSync(true)
    }

    /**
     * Matches by flightData.id, and with no match it returns without touching removedFlight. The
     * list is posted before the favorites call so the row disappears at once, then posted again
     * with hasHistory re-read.
     */
    fun removeFlight(flight: FullFlightInfo) {
        launch {
            removedFlight = flights.firstOrNull { it.flightData.id == flight.flightData.id } ?: return@launch
            flights.removeAt(flights.indexOf(removedFlight!!))
            mediator.postValue(MyFlightsViewDataEvent(flights, hasHistory()))
            flightsManager.removeFlightFromFavorites(removedFlight!!.flightData, removedFlight!!.airline, "My Flights")
            mediator.postValue(MyFlightsViewDataEvent(flights, hasHistory()))
        }
    }

    /**
     * The first post shows the list still without the flight. The flight is re-added and re-sorted
     * only after forceAddToFavorites returns.
     */
    fun undoRemove() {
        launch {
            val flight = removedFlight ?: return@launch
            mediator.postValue(MyFlightsViewDataEvent(flights, hasHistory()))
            flightsManager.forceAddToFavorites(flight.flightData, flight.airline?.iata, "Undo")
            flights.add(flight)
            sort(flights)
            mediator.postValue(MyFlightsViewDataEvent(flights, hasHistory()))
        }
    }

    /**
     * Runs once per flightsManager emission. Any exception is logged and an empty list is emitted
     * instead. If the failure comes before clear, the cache keeps its old contents.
     */
    private inner class FlightsCollector(
        private val scope: LiveDataScope<ViewDataEvent?>,
    ) : FlowCollector<List<FlightData>> {

        override suspend fun emit(value: List<FlightData>) {
            try {
                val additionalInfo = loadAdditionalInfo(filterFlights(value))
                    .toMutableList()
                    .apply { sort(this) }
                flights.clear()
                flights.addAll(additionalInfo)
                scope.emit(MyFlightsViewDataEvent(additionalInfo, hasHistory()))
            } catch (ex: Exception) {
                Timber.tag("MyFlightsViewModel").e(ex)
                scope.emit(MyFlightsViewDataEvent(emptyList(), hasHistory()))
            }
        }
    }

    /**
     * Ignores the history value itself. When the mediator holds Clear or nothing, the safe cast
     * gives null and that null is emitted.
     */
    private inner class FlightUpdateCollector(
        private val scope: LiveDataScope<MyFlightsViewDataEvent?>,
    ) : FlowCollector<UserHistoryData> {

        override suspend fun emit(value: UserHistoryData) {
            scope.emit((combinedData.value as? MyFlightsViewDataEvent)?.copy(hasHistory = hasHistory()))
        }
    }

    private companion object
}
