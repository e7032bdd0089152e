/*
 * Open base for dated search outcomes, carrying the date, the nullable flight list, the nullable
 * date search result and any error; subclasses add the route or flight keys.
 */
package com.brivirel.flight.tracker.ui.fragments.search.flight.model.data

import com.brivirel.flight.tracker.data.model.SearchDatesResult
import com.brivirel.flight.tracker.ui.fragments.search.data.SearchFlightViewData
import org.threeten.bp.LocalDate

open class SearchResultState(
    open val date: LocalDate,
    open val result: List<SearchFlightViewData>?,
    open val searchDatesResult: SearchDatesResult?,
    open val error: Exception?
) : SearchState()
