/*
 * Loads an airport's departures or arrivals and groups them into 24 hourly buckets for display.
 * Construction calls loadFlights, which posts a loading event and then, in a coroutine, fetches
 * the airport details and the flight list from the repository and filters the flights. It then
 * posts either a content event built by buildDays or an empty event that carries the failure.
 * Observers receive these events through flightsLiveData.
 */
package com.brivirel.flight.tracker.ui.fragments.flights.flights.model

import androidx.lifecycle.LiveData
import com.brivirel.flight.tracker.airports.AirportRepository
import com.brivirel.flight.tracker.data.model.Airport
import com.brivirel.flight.tracker.data.model.pickTime
import com.brivirel.flight.tracker.ui.fragments.flights.flights.model.data.FlightInfoDataItemByTime
import com.brivirel.flight.tracker.ui.fragments.flights.flights.model.data.FlightsContentEvent
import com.brivirel.flight.tracker.ui.fragments.flights.flights.model.data.FlightsEmptyEvent
import com.brivirel.flight.tracker.ui.fragments.flights.flights.model.data.FlightsLoadingEvent
import com.brivirel.flight.tracker.ui.fragments.flights.flights.model.data.FlightsViewEvent
import com.brivirel.flight.tracker.ui.view.flights.data.FlightItem
import com.brivirel.flight.tracker.util.arch.ScopedViewModel
import com.brivirel.flight.tracker.util.arch.SingleEventLiveData
import com.brivirel.flight.tracker.util.date.applyZone
import com.brivirel.flight.tracker.util.filterAirportsForFlights
import kotlinx.coroutines.launch
import org.threeten.bp.ZoneId
import org.threeten.bp.ZonedDateTime

class FlightsViewModel(
    val airportIcao: String,
    val departures: Boolean,
    private val airportsManager: AirportRepository
) : ScopedViewModel() {

    /**
     * Private backing SingleEventLiveData; outside code only sees the read-only LiveData view.
     */
    private val flightsState = SingleEventLiveData<FlightsViewEvent>()
    val flightsLiveData: LiveData<FlightsViewEvent>
        get() = flightsState

    init {
        loadFlights()
    }

    private fun buildDays(
        airport: Airport,
        isDeparture: Boolean,
        flights: List<FlightItem>
    ): FlightsContentEvent {
        // A missing timezone name leaves zoneId null, and that null is passed to applyZone as it
        // is.
        val zoneId: ZoneId? = airport.timezoneName?.let { ZoneId.of(it) }
        val now = ZonedDateTime.now()
        val zonedDateNow = now.applyZone(zoneId)

        // The window starts two hours before the current airport-local time and covers 24 one-hour
        // buckets; at 14:30 the buckets start at 12:30, 13:30 and so on through 11:30 the next
        // day.
        val startTime = zonedDateNow.minusHours(2)
        val days = mutableListOf<FlightInfoDataItemByTime>()
        val flightsSorted = flights.sortedWith(FlightTimeComparator(isDeparture))

        for (i in 0..23) {
            val time = startTime.plusHours(i.toLong())
            // sameDay marks the buckets still on today's local date; in the example above, those
            // are 12:30 through 23:30.
            val sameDay = time.dayOfYear == zonedDateNow.dayOfYear
            val dayFlights = mutableListOf<FlightItem>()
            flightsSorted.forEach {
                val pickDate = it.flightData.flight.pickTime(isDeparture)
                // Flights match on day of year and hour only, so the 12:30 bucket takes flights
                // from 12:00 to 12:59. Flights with no picked time, or outside the window, land in
                // no bucket, and the sorted input keeps each bucket in time order.
                if (pickDate?.dayOfYear == time.dayOfYear && pickDate?.hour == time.hour)
                    dayFlights.add(it)
            }
            days.add(FlightInfoDataItemByTime(time, sameDay, dayFlights))
        }
        return FlightsContentEvent(days)
    }

    fun loadFlights() {
        flightsState.value = FlightsLoadingEvent
        launch {
            try {
                // Both deferred requests are obtained before either one is awaited.
                val airportDeferred = airportsManager.getAirportDetails(airportIcao)
                val flightsDeferred = if (departures) {
                    airportsManager.getAirportDepartures(airportIcao)
                } else {
                    airportsManager.getAirportArrivals(airportIcao)
                }
                val flights = flightsDeferred.await()
                val airport =
                    airportDeferred.await() ?: throw IllegalStateException("Airport not found")
                val filteredFlights = flights.filterAirportsForFlights(airportsManager, departures)
                // The departures flag also decides which time pickTime reads when sorting and
                // bucketing.
                flightsState.value = buildDays(airport, departures, filteredFlights)
            } catch (e: Exception) {
                // Any exception in loading, filtering or bucketing replaces the loading event with
                // an empty event.
                flightsState.value = FlightsEmptyEvent(e)
            }
        }
    }

    /**
     * Orders flights by the time pickTime reads; compareValues places flights with a null time
     * first.
     */
    class FlightTimeComparator(private val isDeparture: Boolean) : Comparator<FlightItem> {
        override fun compare(o1: FlightItem, o2: FlightItem): Int =
            compareValues(
                o1.flightData.flight.pickTime(isDeparture),
                o2.flightData.flight.pickTime(isDeparture)
            )
    }
}
