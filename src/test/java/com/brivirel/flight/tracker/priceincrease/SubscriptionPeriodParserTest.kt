/*
 * Checks that SubscriptionPeriodParser.parse turns an ISO 8601 period with a single week, month or
 * year part into an amount and unit pair, and gives null for anything else.
 */
package com.brivirel.flight.tracker.priceincrease

import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class SubscriptionPeriodParserTest {

    @Test
    fun storePeriodsBecomeAmountAndUnit() {
        assertEquals(1 to "week", SubscriptionPeriodParser.parse("P1W"))
        assertEquals(3 to "month", SubscriptionPeriodParser.parse("P3M"))
        assertEquals(1 to "year", SubscriptionPeriodParser.parse("P1Y"))
    }

    @Test
    fun periodsThePopupCannotShowGiveNull() {
        assertNull(SubscriptionPeriodParser.parse("P3D"))
        // A mixed period gives null as a whole rather than its first part.
        assertNull(SubscriptionPeriodParser.parse("P1Y6M"))
        assertNull(SubscriptionPeriodParser.parse(""))
        assertNull(SubscriptionPeriodParser.parse(null))
    }
}
