/*
 * Data subclass of AirlineResultState for flight-number matches under one airline; data-class
 * equality covers the airline and the result.
 */
package com.brivirel.flight.tracker.ui.fragments.search.flight.model.data

import com.brivirel.flight.tracker.data.model.Airline

data class SearchFlightNumberState(
    override val airline: Airline,
    override val result: List<FlightSearchFields>?
) : AirlineResultState(airline, result)
