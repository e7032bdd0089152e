/*
 * Data state listing candidate destination airports for a chosen origin; the list may be null.
 */
package com.brivirel.flight.tracker.ui.fragments.search.flight.model.data

import com.brivirel.flight.tracker.data.model.Airport

data class SearchAirportDestinationState(
    val airportOrigin: Airport,
    val result: List<Airport>?
) : SearchState()
