/*
 * Drives the rewarded follow campaign inside a fragment hosted by ScreenHost and follows its
 * dialog to two offer screens in turn. The resolver must accept the flight first, and execute then
 * adds a FollowRewardedOfferDialog as a child fragment. openedByPro presses the pro button and
 * returns the next activity start, so the order of calls matters. The first press opens the
 * two-buttons offer; closing that offer makes the second press open the LTO offer.
 */
package com.brivirel.flight.tracker.ui.activities.subs

import android.view.View
import androidx.fragment.app.Fragment
import com.brivirel.flight.tracker.R
import com.brivirel.flight.tracker.campaign.rewarded.RewardedFollowCampaign
import com.brivirel.flight.tracker.campaign.rewarded.RewardedFollowCampaignResolver
import com.brivirel.flight.tracker.data.model.Flight
import com.brivirel.flight.tracker.data.model.FlightData
import com.brivirel.flight.tracker.data.model.FlightStatus
import com.brivirel.flight.tracker.storage.pref.AppStatePreferences
import com.brivirel.flight.tracker.ui.activities.subs.lto.LtoOfferActivity
import com.brivirel.flight.tracker.ui.activities.subs.twobuttons.TwoButtonsOfferActivity
import com.brivirel.flight.tracker.ui.dialog.rewarded.FollowRewardedOfferDialog
import com.brivirel.flight.tracker.ui.fragments.ScreenHost
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/**
 * At the follow limit, under the Houston config the app ships, the follow campaign shows the
 * rewarded offer; its premium button opens the rewarded-video spot's offer screen, and once an offer
 * was closed, the limited-time offer. Buying there ends unpaid.
 */
@RunWith(RobolectricTestRunner::class)
class RewardedFollowOfferTest {

    /**
     * A scheduled flight with no position, enough for both the resolver and the campaign.
     */
    private val flight = FlightData(
        id = "f1", icao = "BAW1", position = null,
        flight = Flight(id = "f1", icao = "BAW1", iata = "BA1", flightType = null, status = FlightStatus.SCHEDULED)
    )

    @Test
    fun followLimitShowsTheRewardedOfferWhoseProButtonOpensTheOffers() {
        val koin = GlobalContext.get()
        // The start hands the shipped config over once it has run.
        val host = ScreenHost.launch(Fragment::class.java)
        // This is a precondition: if the resolver declined the flight, the dialog below would not
        // appear.
        assertTrue(koin.get<RewardedFollowCampaignResolver>().shouldResolve(flight))

        var followed = false
        // The listener records whether following was allowed; no path in this test allows it.
        RewardedFollowCampaign(host.fragment, "BA", "flight_details", object : RewardedFollowCampaign.Listener {
            override fun onCanFollow() {
                followed = true
            }
        }).execute()
        // Idling lets the fragment manager finish adding the dialog.
        host.idle()
        // single() throws if the dialog is missing or was added twice.
        val dialog = host.fragment.childFragmentManager.fragments.filterIsInstance<FollowRewardedOfferDialog>().single()
        assertTrue(dialog.requireView().findViewById<View>(R.id.rewardedPlayButton) != null)

        // Each call checks both the activity class and the rewarded_video source of the next
        // start.
        fun openedByPro(screen: Class<*>): android.content.Intent {
            dialog.requireView().findViewById<View>(R.id.rewardedProButton)!!.performClick()
            var started: android.content.Intent? = null
            host.idleUntil(30_000) {
                started = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
                started != null
            }
            assertEquals(screen.name to "rewarded_video", started!!.component?.className to started!!.getStringExtra("source"))
            return started!!
        }
        val offer = openedByPro(TwoButtonsOfferActivity::class.java)
        // Closing this offer is what turns the next pro press toward the LTO offer.
        Robolectric.buildActivity(TwoButtonsOfferActivity::class.java, offer).setup().get().closeOffer()

        val lto = Robolectric.buildActivity(LtoOfferActivity::class.java, openedByPro(LtoOfferActivity::class.java)).setup().get()
        val buy = lto.findViewById<View>(R.id.ltoButton)!!
        // The buy button's listener may be set after setup, so the test waits for it.
        host.idleUntil(30_000) { buy.hasOnClickListeners() }
        buy.performClick()
        host.idleUntil(30_000) { ShadowDialog.getLatestDialog()?.isShowing == true }
        // An unpaid purchase never calls onCanFollow and never grants premium.
        assertFalse(followed)
        assertFalse(koin.get<AppStatePreferences>().premium)
    }
}
