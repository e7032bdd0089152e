/*
 * Checks how AnalyticsEventsFilter applies a BlackList with a local and a remote list. The local
 * list decides whether a newly raised event is recorded, and the remote list decides whether a
 * stored event is sent. Both lists touch only custom events and compare names without regard to
 * case. A last test checks that the data a spot event extracts keeps the spot's own name and type
 * even when its params use those keys.
 */
package com.brivirel.am4.configuration

import com.brivirel.am4.core.local.db.session.EventEntity
import com.brivirel.am4.core.local.db.session.EventType
import com.brivirel.am4.core.local.rawData
import com.brivirel.am4.core.model.BlackList
import com.brivirel.am4.event.CustomEvent
import com.brivirel.am4.event.Spot
import com.brivirel.am4.event.SpotEvent
import com.brivirel.am4.event.SpotType
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.util.Date

@RunWith(RobolectricTestRunner::class)
class AnalyticsEventsFilterTest {

    /**
     * The entries are written in a different case from the names the tests pass, so every match
     * below also checks that case is ignored.
     */
    private val filter = AnalyticsEventsFilter(BlackList(local = listOf("Ad_Shown"), remote = listOf("screen_open")))

    /**
     * Only the type and the "name" entry of the raw data vary between calls; the id, date, flag
     * and session are fixed.
     */
    private fun stored(type: EventType, name: String) =
        EventEntity("id", type, Date(), false, "session", mapOf("name" to name).rawData())

    @Test
    fun blacklistedCustomEventsAreNotRecordedWhateverTheirCase() {
        // "ad_shown" matches the local entry "Ad_Shown" only because case is ignored.
        assertFalse(filter.isEligibleLocally(CustomEvent("ad_shown")))
        assertTrue(filter.isEligibleLocally(CustomEvent("ad_clicked")))
        // Only custom events are filtered: a spot of the same name is always recorded.
        assertTrue(filter.isEligibleLocally(SpotEvent(Spot("Ad_Shown", SpotType.DIRECT))))
    }

    @Test
    fun storedCustomEventsOnTheRemoteListAreNotSent() {
        assertFalse(filter.isEligibleRemotely(stored(EventType.CUSTOM, "Screen_Open")))
        // "ad_shown" is on the local list only, so the remote check does not consult the local
        // list.
        assertTrue(filter.isEligibleRemotely(stored(EventType.CUSTOM, "ad_shown")))
        assertTrue(filter.isEligibleRemotely(stored(EventType.SPOT, "screen_open")))
        // With a null blacklist, every stored event passes.
        assertTrue(AnalyticsEventsFilter(null).isEligibleRemotely(stored(EventType.CUSTOM, "screen_open")))
    }

    @Test
    fun spotParamsCannotOverwriteTheSpotsOwnNameAndType() {
        // The params try to set "name" and "type" alongside an ordinary "screen" key.
        val event = SpotEvent(Spot("start", SpotType.DIRECT, params = mapOf("name" to "other", "type" to "x", "screen" to "map")))

        val data = event.extractData()

        assertEquals("start", data["name"])
        assertEquals(SpotType.DIRECT.name, data["type"])
        assertEquals("map", data["screen"])
    }
}
