/*
 * Final result state for a dated flight-number search, keyed by airline and flight number. Being a
 * data class, its equality spans those two values plus the date, flight list, date search result
 * and error.
 */
package com.brivirel.flight.tracker.ui.fragments.search.flight.model.data

import com.brivirel.flight.tracker.data.model.Airline
import com.brivirel.flight.tracker.data.model.SearchDatesResult
import com.brivirel.flight.tracker.ui.fragments.search.data.SearchFlightViewData
import org.threeten.bp.LocalDate

data class SearchFlightNumberDateFinalState(
    val airline: Airline,
    val flightNumber: String,
    override val date: LocalDate,
    override val result: List<SearchFlightViewData>?,
    override val searchDatesResult: SearchDatesResult?,
    override val error: Exception?
) :
    SearchResultState(date, result, searchDatesResult, error)
