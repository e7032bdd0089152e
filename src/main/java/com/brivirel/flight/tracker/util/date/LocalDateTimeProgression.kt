/*
 * Pairs a closed range of date-times with a day step and hands iteration to LocalDateTimeIterator
 * using the same bounds and step.
 */
package com.brivirel.flight.tracker.util.date

import org.threeten.bp.LocalDateTime

open class LocalDateTimeProgression(
        override val start: LocalDateTime,
        override val endInclusive: LocalDateTime,
        open val stepDays: Long = 1
) : Iterable<LocalDateTime>, ClosedRange<LocalDateTime> {
    override fun iterator(): Iterator<LocalDateTime> = LocalDateTimeIterator(start, endInclusive, stepDays)

    /**
     * Returns a new progression with the given step and leaves this one unchanged.
     */
    fun step(days: Long): LocalDateTimeProgression = LocalDateTimeProgression(start, endInclusive, days)
}
