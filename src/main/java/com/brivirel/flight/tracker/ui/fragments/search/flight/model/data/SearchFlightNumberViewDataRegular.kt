/*
 * Flight match holding only the airline and the number. fullFlightNumber prefixes the IATA code,
 * so IATA "XY" with "123" gives "XY123".
 */
package com.brivirel.flight.tracker.ui.fragments.search.flight.model.data

import com.brivirel.flight.tracker.data.model.Airline

data class SearchFlightNumberViewDataRegular(
    override val flightNumber: String,
    override val airline: Airline
) : FlightSearchFields {

    override val fullFlightNumber: String
        get() = airline.iataCode + flightNumber

}
