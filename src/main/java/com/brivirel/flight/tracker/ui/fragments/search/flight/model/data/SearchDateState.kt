package com.brivirel.flight.tracker.ui.fragments.search.flight.model.data

import com.brivirel.flight.tracker.data.model.SearchDates
import com.brivirel.flight.tracker.data.model.SearchDatesResult

abstract class SearchDateState(
    open val searchDatesResult: SearchDatesResult?
) : SearchFlightState() {
    /**
     * Each subclass builds its SearchDates request from its own fields.
     */
    abstract fun toSearchDates(): SearchDates
}
