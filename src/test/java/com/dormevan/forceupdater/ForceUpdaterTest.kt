package com.dormevan.forceupdater

import com.dormevan.oracle.models.Settings
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ForceUpdaterTest {
    private val settings = Settings(minRequiredBuildNumber = 120, minSuggestedBuildNumber = 134)

    @Test
    fun buildBelowTheRequiredNumberMustUpdate() {
        assertEquals(ForceUpdater.Update.REQUIRED, ForceUpdater.updateFor(settings, 119))
    }

    @Test
    fun buildBelowOnlyTheSuggestedNumberMayUpdate() {
        assertEquals(ForceUpdater.Update.SUGGESTED, ForceUpdater.updateFor(settings, 120))
        assertEquals(ForceUpdater.Update.NONE, ForceUpdater.updateFor(settings, 134))
    }
}
