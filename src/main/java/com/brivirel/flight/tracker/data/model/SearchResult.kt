/*
 * Groups the airline, airport and flight matches of a search, and each list defaults to empty.
 */
package com.brivirel.flight.tracker.data.model

import com.brivirel.flight.tracker.ui.fragments.search.data.SearchFlightViewData

data class SearchResult (
    val airlines: List<Airline> = emptyList(),
    val airports: List<Airport> = emptyList(),
    val flights: List<SearchFlightViewData> = emptyList(),
    val autosuggest: List<SearchAutosuggest>? = null
)
