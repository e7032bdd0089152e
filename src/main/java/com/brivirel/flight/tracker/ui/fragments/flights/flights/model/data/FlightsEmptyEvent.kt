/*
 * FlightsViewEvent case for the empty state, holding an Exception.
 */
package com.brivirel.flight.tracker.ui.fragments.flights.flights.model.data

data class FlightsEmptyEvent(
    val exception: Exception,
) : FlightsViewEvent()
