/*
 * Checks that HoustonConfigPreferences starts empty, then stores the built-in default segment
 * config and reads it back equal to a fresh default.
 */
package com.brivirel.flight.tracker.platforms.houston

import com.brivirel.flight.tracker.storage.pref.HoustonConfigPreferences
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class HoustonSegmentConfigTest {

    @Test
    fun theBuiltInConfigIsStoredAndReadBackWhole() {
        val preferences = HoustonConfigPreferences(RuntimeEnvironment.getApplication())
        assertNull(preferences.config)

        preferences.config = HoustonSegmentConfig.getDefault()

        val stored = preferences.config!!
        // Data class equality compares every property; the three checks below also pin a few
        // default values by name.
        assertEquals(HoustonSegmentConfig.getDefault(), stored)
        assertEquals(LtoOption.None, stored.ltoData.option)
        assertEquals(HoustonScreenId.PlaneAndStars, stored.spots.onboardingV2.screenId)
        assertEquals(3, stored.adsData.adsStartSessionNumber)
    }
}
