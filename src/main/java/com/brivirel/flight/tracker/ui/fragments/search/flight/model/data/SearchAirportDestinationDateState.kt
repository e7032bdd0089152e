/*
 * State for choosing a date for a route between two airports, wrapping a nullable
 * SearchDatesResult. Its dates property builds a SearchDatesByAirports from the two ICAO codes and
 * today's date on every read. The airports are private and reachable only through getOrigin and
 * getDestination. Equality and hash cover both airports and the result, so a state that has a
 * result differs from the same route without one.
 */
package com.brivirel.flight.tracker.ui.fragments.search.flight.model.data

import com.brivirel.flight.tracker.data.model.Airport
import com.brivirel.flight.tracker.data.model.SearchDates
import com.brivirel.flight.tracker.data.model.SearchDatesByAirports
import com.brivirel.flight.tracker.data.model.SearchDatesResult
import org.threeten.bp.LocalDate

class SearchAirportDestinationDateState(
    private val airportOrigin: Airport,
    private val airportDestination: Airport,
    override val searchDatesResult: SearchDatesResult?
) : SearchDatesState(searchDatesResult) {

    /**
     * Rebuilt on every read from both ICAO codes and a fresh LocalDate.now(). It is not cached and plays no
     * part in equals.
     */
    override val dates: SearchDates
        get() = SearchDatesByAirports(airportOrigin.icao, airportDestination.icao, LocalDate.now())

    fun getOrigin(): Airport {
        return airportOrigin
    }

    fun getDestination(): Airport {
        return airportDestination
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SearchAirportDestinationDateState) return false

        if (airportOrigin != other.airportOrigin) return false
        if (airportDestination != other.airportDestination) return false
        // The result is compared with its own equals, so a null result matches only another null
        // result.
        if (searchDatesResult != other.searchDatesResult) return false

        return true
    }

    override fun hashCode(): Int {
        var result = airportOrigin.hashCode()
        result = 31 * result + airportDestination.hashCode()
        // A null result adds 0 to the hash, which stays consistent with equals treating two nulls
        // as equal.
        result = 31 * result + (searchDatesResult?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "SearchAirportDestinationDateState(airportOrigin=$airportOrigin, airportDestination=$airportDestination, searchDatesResult=$searchDatesResult)"
    }
}
