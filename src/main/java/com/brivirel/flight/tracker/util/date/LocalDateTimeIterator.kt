/*
 * Walks date-times from startDate to endDateInclusive in steps of stepDays, returning each value
 * before advancing, so the 1st to the 3rd with step 2 yields the 1st and the 3rd.
 */
package com.brivirel.flight.tracker.util.date

import org.threeten.bp.LocalDateTime

class LocalDateTimeIterator(
    val startDate: LocalDateTime,
    val endDateInclusive: LocalDateTime,
    val stepDays: Long
) : Iterator<LocalDateTime> {

    private var currentDate = startDate

    override fun hasNext(): Boolean = currentDate <= endDateInclusive

    override fun next(): LocalDateTime = currentDate.also {
        currentDate = currentDate.plusDays(stepDays)
    }
}
