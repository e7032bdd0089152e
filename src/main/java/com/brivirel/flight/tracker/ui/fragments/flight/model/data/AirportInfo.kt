/*
 * Holds an optional Airport; FlightFullData counts a non-null AirportInfo as present even when its
 * airport is null.
 */
package com.brivirel.flight.tracker.ui.fragments.flight.model.data

import com.brivirel.flight.tracker.data.model.Airport

data class AirportInfo(
    val airport: Airport?
)
