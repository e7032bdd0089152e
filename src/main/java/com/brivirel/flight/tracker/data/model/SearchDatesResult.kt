/*
 * Holds the calendar dates of a date search, plus the month that follows.
 */
package com.brivirel.flight.tracker.data.model

import com.brivirel.flight.tracker.ui.fragments.search.dialog.data.CalendarDateData

data class SearchDatesResult(
    val dates: List<CalendarDateData>,
    val nextMonth: org.threeten.bp.YearMonth
) {

    /**
     * True only if some date has a count above zero, so an empty list gives false.
     */
    fun hasDates(): Boolean {
        return dates.any { it.count > 0 }
    }
}
