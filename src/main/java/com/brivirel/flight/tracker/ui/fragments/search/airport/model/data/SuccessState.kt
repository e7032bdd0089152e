/*
 * Wraps the data manager's result for a completed search of two or more characters.
 */
package com.brivirel.flight.tracker.ui.fragments.search.airport.model.data

import com.brivirel.flight.tracker.data.model.SearchResult

data class SuccessState(val searchResult: SearchResult) : SearchAirportsViewEvent()
