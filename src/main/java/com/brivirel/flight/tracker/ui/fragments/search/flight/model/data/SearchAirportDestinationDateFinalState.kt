/*
 * Final result state for a dated search between two airports. It carries the date, the flight
 * list, the date search result and any error. As a data class, its equality and hash cover both
 * airports and all four inherited values.
 */
package com.brivirel.flight.tracker.ui.fragments.search.flight.model.data

import com.brivirel.flight.tracker.data.model.Airport
import com.brivirel.flight.tracker.data.model.SearchDatesResult
import com.brivirel.flight.tracker.ui.fragments.search.data.SearchFlightViewData
import org.threeten.bp.LocalDate

data class SearchAirportDestinationDateFinalState(
    val airportOrigin: Airport,
    val airportDestination: Airport,
    override val date: LocalDate,
    override val result: List<SearchFlightViewData>?,
    override val searchDatesResult: SearchDatesResult?,
    override val error: Exception?
) :
    SearchResultState(date, result, searchDatesResult, error)
