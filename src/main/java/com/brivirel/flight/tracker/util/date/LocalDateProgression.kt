package com.brivirel.flight.tracker.util.date

import org.threeten.bp.LocalDate
import kotlin.ranges.ClosedRange

/**
 * A progression of values of [LocalDate] type.
 * @property start first day
 * @property endInclusive last day
 * @property stepDays The number of days to increase each iteration
 */
open class LocalDateProgression(
    override val start: LocalDate,
    override val endInclusive: LocalDate,
    open val stepDays: Long = 1
) : Iterable<LocalDate>, ClosedRange<LocalDate> {

    /**
     * Iteration follows stepDays, but ClosedRange membership checks only the bounds and ignores
     * the step.
     */
    override fun iterator(): Iterator<LocalDate> = LocalDateIterator(start, endInclusive, stepDays)

    /**
     * Returns a new progression; the receiver keeps its own step.
     */
    fun step(days: Long): LocalDateProgression {
        return LocalDateProgression(start, endInclusive, days)
    }
}
