/*
 * Adds a detected airline code to the number-search state and forwards the airline and result to
 * the parent constructor.
 */
package com.brivirel.flight.tracker.ui.fragments.search.flight.model.data

import com.brivirel.flight.tracker.data.model.Airline

data class SearchFlightNumberAutodetectState(
    val detectedAirlineCode: String,
    override val airline: Airline,
    override val result: List<SearchFlightNumberViewData>?
) : SearchNumberState(airline = airline, result = result)
