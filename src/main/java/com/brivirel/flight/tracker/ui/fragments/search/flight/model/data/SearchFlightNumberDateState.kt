/*
 * State for choosing a date for a flight number, wrapping a nullable SearchDatesResult. The dates
 * property builds a new SearchDatesByFlightNumber on each read from airline.code followed by the
 * number. For example, code "XY" and number "123" give "XY123" with today's date. The airline and
 * number are private behind getAirline and getFlightNumber, and equality and hash cover both plus
 * the result.
 */
package com.brivirel.flight.tracker.ui.fragments.search.flight.model.data

import com.brivirel.flight.tracker.data.model.Airline
import com.brivirel.flight.tracker.data.model.SearchDates
import com.brivirel.flight.tracker.data.model.SearchDatesByFlightNumber
import com.brivirel.flight.tracker.data.model.SearchDatesResult
import org.threeten.bp.LocalDate

class SearchFlightNumberDateState(
    private val airline: Airline,
    private val flightNumber: String,
    override val searchDatesResult: SearchDatesResult?
) : SearchDatesState(searchDatesResult) {

    /**
     * Rebuilt on each read from the airline's code and the flight number, joined with no
     * separator, plus a fresh LocalDate.now(). Not part of equals.
     */
    override val dates: SearchDates
        get() = SearchDatesByFlightNumber(airline.code + flightNumber, LocalDate.now())

    fun getAirline(): Airline {
        return airline
    }

    fun getFlightNumber(): String {
        return flightNumber
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SearchFlightNumberDateState) return false

        if (airline != other.airline) return false
        if (flightNumber != other.flightNumber) return false
        // Null results are equal only to each other, so a state with a loaded result never equals
        // the same flight without one.
        if (searchDatesResult != other.searchDatesResult) return false

        return true
    }

    override fun hashCode(): Int {
        var result = airline.hashCode()
        result = 31 * result + flightNumber.hashCode()
        result = 31 * result + (searchDatesResult?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "SearchFlightNumberDateState(airline=$airline, flightNumber=$flightNumber, searchDatesResult=$searchDatesResult)"
    }
}
