/*
 * A range across a year end, from its second-last day to the next year's second day, holds four
 * days; step 2 keeps the first and the third.
 */
package com.brivirel.flight.tracker.util.date

import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.threeten.bp.LocalDate

@RunWith(RobolectricTestRunner::class)
class LocalDateProgressionTest {

    @Test
    fun daysAreWalkedAcrossTheYearEndInSteps() {
        val start = LocalDate.of(2026, 12, 30)
        val end = LocalDate.of(2027, 1, 2)
        assertEquals(4, (start..end).count())
        assertEquals(listOf(start, LocalDate.of(2027, 1, 1)), (start..end).step(2).toList())
    }
}
