/*
 * Walks dates from startDate up to endDateInclusive, stepDays apart: start day 1, end day 5 and
 * step 2 give days 1, 3 and 5.
 */
package com.brivirel.flight.tracker.util.date

import org.threeten.bp.LocalDate

class LocalDateIterator(
    val startDate: LocalDate,
    val endDateInclusive: LocalDate,
    val stepDays: Long
) : Iterator<LocalDate> {

    private var currentDate = startDate

    override fun hasNext(): Boolean = currentDate <= endDateInclusive

    override fun next(): LocalDate = currentDate.also {
        currentDate = currentDate.plusDays(stepDays)
    }
}
