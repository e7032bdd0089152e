package com.brivirel.sos

import com.brivirel.am4.Am4Sdk
import com.brivirel.am4.action.ActionContext
import com.brivirel.flight.tracker.platforms.houston.HoustonConfigHolder
import com.brivirel.flight.tracker.platforms.houston.HoustonSegmentConfig
import com.brivirel.flight.tracker.ui.activities.subs.twobuttons.TwoButtonsOfferActivity
import com.brivirel.flight.tracker.ui.fragments.idleMainUntil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class SosTest {

    @Test
    fun aCampaignsDeepLinkInTheAppsSchemeOpensTheOfferScreen() {
        // The app's start set Sos up with its chooser and the "planeslive" scheme; a loaded config
        // gives the chooser its screens.
        GlobalContext.get().get<HoustonConfigHolder>().update(HoustonSegmentConfig.getDefault())
        val info = ActionContext("start", emptyMap(), "s", "c", "g", "a", "1")
        idleMainUntil(5_000) { Am4Sdk.urlOpenListeners.handle("planeslive://start", info) }

        val intent = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals(TwoButtonsOfferActivity::class.java.name, intent.component!!.className)
        assertEquals("start", intent.getStringExtra("source"))
        // Another scheme isn't the app's.
        assertFalse(Am4Sdk.urlOpenListeners.canOpen("other://start"))
    }
}
