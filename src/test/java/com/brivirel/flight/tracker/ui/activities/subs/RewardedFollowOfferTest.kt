package com.brivirel.flight.tracker.ui.activities.subs

import android.view.View
import androidx.fragment.app.Fragment
import com.brivirel.flight.tracker.R
import com.brivirel.flight.tracker.campaign.rewarded.RewardedFollowCampaign
import com.brivirel.flight.tracker.campaign.rewarded.RewardedFollowCampaignResolver
import com.brivirel.flight.tracker.data.model.Flight
import com.brivirel.flight.tracker.data.model.FlightData
import com.brivirel.flight.tracker.data.model.FlightStatus
import com.brivirel.flight.tracker.platforms.houston.HoustonAdsData
import com.brivirel.flight.tracker.platforms.houston.HoustonConfigHolder
import com.brivirel.flight.tracker.platforms.houston.HoustonRewardedData
import com.brivirel.flight.tracker.platforms.houston.HoustonRewardedFreeFollowBanner
import com.brivirel.flight.tracker.platforms.houston.HoustonSegmentConfig
import com.brivirel.flight.tracker.ui.activities.subs.twobuttons.TwoButtonsOfferActivity
import com.brivirel.flight.tracker.ui.dialog.rewarded.FollowRewardedOfferDialog
import com.brivirel.flight.tracker.ui.fragments.ScreenHost
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * At the follow limit, with a rewarded banner configured, the follow campaign shows the rewarded
 * offer; its premium button opens the rewarded-video spot's offer screen.
 */
@RunWith(RobolectricTestRunner::class)
class RewardedFollowOfferTest {

    private val flight = FlightData(
        id = "f1", icao = "BAW1", position = null,
        flight = Flight(id = "f1", icao = "BAW1", iata = "BA1", flightType = null, status = FlightStatus.SCHEDULED)
    )

    @Test
    fun followLimitShowsTheRewardedOfferWhoseProButtonOpensTheOffer() {
        val koin = GlobalContext.get()
        val default = HoustonSegmentConfig.getDefault()
        koin.get<HoustonConfigHolder>().update(
            default.copy(adsData = HoustonAdsData(3, HoustonRewardedData(HoustonRewardedFreeFollowBanner.Vertical, false)))
        )
        assertTrue(koin.get<RewardedFollowCampaignResolver>().shouldResolve(flight))

        val host = ScreenHost.launch(Fragment::class.java)
        var followed = false
        RewardedFollowCampaign(host.fragment, "BA", "flight_details", object : RewardedFollowCampaign.Listener {
            override fun onCanFollow() {
                followed = true
            }
        }).execute()
        host.idle()
        val dialog = host.fragment.childFragmentManager.fragments.filterIsInstance<FollowRewardedOfferDialog>().single()
        assertTrue(dialog.requireView().findViewById<View>(R.id.rewardedPlayButton) != null)

        dialog.requireView().findViewById<View>(R.id.rewardedProButton)!!.performClick()
        val app = RuntimeEnvironment.getApplication()
        var started: android.content.Intent? = null
        host.idleUntil(5_000) {
            started = shadowOf(app).nextStartedActivity
            started != null
        }
        assertEquals(TwoButtonsOfferActivity::class.java.name, started!!.component?.className)
        assertEquals("rewarded_video", started!!.getStringExtra("source"))
        assertFalse(followed)
    }
}
