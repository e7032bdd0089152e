/*
 * Loading state for a dated flight-number search, holding the airline and the flight number
 * string. Equality and hash use exactly these two values, so a second load for the same airline
 * and number compares equal to the first.
 */
package com.brivirel.flight.tracker.ui.fragments.search.flight.model.data

import com.brivirel.flight.tracker.data.model.Airline

class SearchFlightNumberDateLoadingState(
    val airline: Airline,
    val flightNumber: String
) : SearchState() {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SearchFlightNumberDateLoadingState) return false

        if (airline != other.airline) return false
        if (flightNumber != other.flightNumber) return false

        return true
    }

    override fun hashCode(): Int {
        var result = airline.hashCode()
        result = 31 * result + flightNumber.hashCode()
        return result
    }

    override fun toString(): String {
        return "SearchFlightNumberDateLoadingState(airline=$airline, flightNumber=$flightNumber)"
    }
}
