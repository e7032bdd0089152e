/*
 * Search state for one date that holds nullable flight rows, a dates result and an error; every
 * property is open, so subclasses can override it.
 */
package com.brivirel.flight.tracker.ui.fragments.search.flight.model.data

import com.brivirel.flight.tracker.data.model.SearchDatesResult
import com.brivirel.flight.tracker.ui.fragments.search.data.SearchFlightViewData
import org.threeten.bp.LocalDate

open class SearchFinalState(
    open val date: LocalDate,
    open val result: List<SearchFlightViewData>?,
    open val searchDatesResult: SearchDatesResult?,
    open val error: Exception?
) : SearchState()
