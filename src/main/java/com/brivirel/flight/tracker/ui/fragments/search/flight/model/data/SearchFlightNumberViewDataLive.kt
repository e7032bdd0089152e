/*
 * One live flight match from a flight-number search, with an optional registration and departure
 * and arrival airports. fullFlightNumber joins the airline's IATA code and the number with no
 * separator on every read. This differs from SearchFlightNumberDateState, which uses airline.code.
 */
package com.brivirel.flight.tracker.ui.fragments.search.flight.model.data

import com.brivirel.flight.tracker.data.model.Airline
import com.brivirel.flight.tracker.data.model.Airport

data class SearchFlightNumberViewDataLive(
    override val flightNumber: String,
    private val regNo: String?,
    override val airline: Airline,
    val depAirport: Airport?,
    val arrivalAirport: Airport?
) : FlightSearchFields {

    override val fullFlightNumber: String
        get() = airline.iataCode + flightNumber

    /**
     * Only accessor for the private regNo, which still takes part in data-class equality and hash.
     */
    fun getRegNo(): String? {
        return regNo;
    }
}
