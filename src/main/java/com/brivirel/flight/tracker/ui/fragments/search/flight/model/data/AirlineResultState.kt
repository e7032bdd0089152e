/*
 * Open search state that pairs an airline with a nullable list of flight matches; subclasses
 * override both properties.
 */
package com.brivirel.flight.tracker.ui.fragments.search.flight.model.data

import com.brivirel.flight.tracker.data.model.Airline

open class AirlineResultState(
    open val airline: Airline,
    open val result: List<FlightSearchFields>?
) : SearchState()
