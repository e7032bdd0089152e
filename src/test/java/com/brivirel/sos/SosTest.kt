package com.brivirel.sos

import com.brivirel.am4.Am4Sdk
import com.brivirel.am4.SessionManager
import com.brivirel.am4.action.ActionContext
import com.brivirel.flight.tracker.ui.activities.subs.twobuttons.TwoButtonsOfferActivity
import com.brivirel.flight.tracker.ui.fragments.idleMainUntil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class SosTest {

    @Test
    fun aCampaignsDeepLinkInTheAppsSchemeOpensTheOfferScreen() {
        // The app's start set Sos up with its chooser and the "planeslive" scheme on am4's deep links; the Houston config
        // the app ships gives the chooser its screens.
        val info = ActionContext("rewarded_video", emptyMap(), "s", "c", "g", "a", "1")
        idleMainUntil(30_000) { SessionManager.deepLinkManager.handle("planeslive://rewarded_video", info) }

        val intent = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals(TwoButtonsOfferActivity::class.java.name, intent.component!!.className)
        assertEquals("rewarded_video", intent.getStringExtra("source"))
        // Another scheme isn't the app's.
        assertFalse(Am4Sdk.urlOpenListeners.canOpen("other://rewarded_video"))
    }
}
