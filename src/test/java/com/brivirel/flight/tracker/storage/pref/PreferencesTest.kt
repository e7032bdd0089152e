/*
 * Checks two preference stores built on Robolectric's application context, whose stored values
 * outlive each object within a test. PushTokenPreferences hands out push ids that count from 1,
 * with a separate count for each group name. AppStatePreferences allows the flight-limit dialog
 * only until it is marked shown, and hides it once the followed count reaches
 * PremiumPreferences.MAX_FREE_FLIGHT_COUNT or the user is premium.
 */
package com.brivirel.flight.tracker.storage.pref

import android.content.Context
import org.robolectric.RuntimeEnvironment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class PreferencesTest {

    private val context: Context = RuntimeEnvironment.getApplication()

    @Test
    fun pushIdsCountPerGroupAndSurviveANewInstance() {
        val prefs = PushTokenPreferences(context)
        assertEquals(1, prefs.generateUniquePushId("flights"))
        assertEquals(2, prefs.generateUniquePushId("flights"))
        assertEquals(1, prefs.generateUniquePushId("airports"))
        // A fresh instance continues the flights count from 2 to 3, so the counter is read from
        // stored preferences, not from the object.
        assertEquals(3, PushTokenPreferences(context).generateUniquePushId("flights"))
    }

    @Test
    fun flightLimitDialogShowsOnceForFreeUsersUnderTheLimit() {
        val prefs = AppStatePreferences(context, DevToolsPreferences(context))
        assertTrue(prefs.canShowFlightLimitDialog)
        prefs.markFlightLimitDialogAsShown()
        assertFalse(prefs.canShowFlightLimitDialog)

        // A second instance also sees the shown mark, so the mark is stored, not kept in memory.
        val other = AppStatePreferences(context, DevToolsPreferences(context))
        assertFalse(other.canShowFlightLimitDialog)
    }

    @Test
    fun premiumOrFullFollowingListHidesTheFlightLimitDialog() {
        val prefs = AppStatePreferences(context, DevToolsPreferences(context))
        // A count exactly at the free maximum already counts as a full list.
        prefs.followingsFlightCount = PremiumPreferences.MAX_FREE_FLIGHT_COUNT
        assertFalse(prefs.canShowFlightLimitDialog)
        // The count goes back to 0 so that only the premium flag can explain the false below.
        prefs.followingsFlightCount = 0
        prefs.premium = true
        assertFalse(prefs.canShowFlightLimitDialog)
    }
}
