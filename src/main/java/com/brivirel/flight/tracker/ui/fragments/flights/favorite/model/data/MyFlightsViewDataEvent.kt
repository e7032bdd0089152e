/*
 * View event holding the combined flight records and a hasHistory flag.
 */
package com.brivirel.flight.tracker.ui.fragments.flights.favorite.model.data

data class MyFlightsViewDataEvent(
    val flights: List<FullFlightInfo>,
    val hasHistory: Boolean
) : ViewDataEvent()
