package com.brivirel.flight.tracker.ui.fragments.search.flight.model.data

import com.brivirel.flight.tracker.data.model.SearchDates
import com.brivirel.flight.tracker.data.model.SearchDatesResult

abstract class SearchDatesState(
    open val searchDatesResult: SearchDatesResult?
) : SearchState() {
    /**
     * Each subclass builds its SearchDates request from its own fields.
     */
    abstract val dates: SearchDates

    /**
     * The found dates under the name the result screens read.
     */
    val search: SearchDatesResult?
        get() = searchDatesResult
}
