package com.brivirel.flight.tracker.ui.fragments.search.flight.model.data

import com.brivirel.flight.tracker.data.model.Airline

/**
 * Read-only: the flight number, the full flight code and the airline of a flight search.
 */
interface FlightSearchFields {
    val flightNumber: String

    val fullFlightNumber: String

    val airline: Airline
}
