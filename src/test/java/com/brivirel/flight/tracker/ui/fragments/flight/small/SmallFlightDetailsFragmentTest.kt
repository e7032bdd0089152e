/*
 * Launches the small flight sheet with the Heathrow to Paris flight as its arguments, waits for
 * its route, then checks its codes and drives its follow button. One test follows and unfollows
 * under the default remote config. The other first resets and initialises the ad configuration,
 * then switches to a config with rewarded data and follows through the offer dialog and its video.
 * Both read the shared flights manager from Koin for the favorite state, and the ad configuration
 * is reset after every test.
 */
package com.brivirel.flight.tracker.ui.fragments.flight.small

import com.mopub.rewarded.dropRewardedLoadsOfEarlierTests
import android.app.Dialog
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.core.os.bundleOf
import com.brivirel.ads.AdConfigs
import com.brivirel.ads.AdConfigsTest
import com.brivirel.flight.tracker.R
import com.brivirel.flight.tracker.flights.FlightsManager
import com.brivirel.flight.tracker.platforms.houston.HoustonAdsData
import com.brivirel.flight.tracker.platforms.houston.HoustonConfigHolder
import com.brivirel.flight.tracker.platforms.houston.HoustonRewardedData
import com.brivirel.flight.tracker.platforms.houston.HoustonRewardedFreeFollowBanner
import com.brivirel.flight.tracker.platforms.houston.HoustonSegmentConfig
import com.brivirel.flight.tracker.server.FlightServerRule
import com.brivirel.flight.tracker.ui.dialog.rewarded.FollowRewardedOfferDialog
import com.brivirel.flight.tracker.ui.fragments.ScreenHost
import com.brivirel.flight.tracker.ui.fragments.flight.full.londonParisFlight
import io.reactivex.plugins.RxJavaPlugins
import io.reactivex.schedulers.Schedulers
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowDialog

/**
 * The flight sheet of the home map shows a server flight's route and follows it from its button; with
 * the rewarded follow campaign on, its button offers the rewarded video, which follows the flight.
 */
@RunWith(RobolectricTestRunner::class)
class SmallFlightDetailsFragmentTest {

    companion object {
        @get:ClassRule
        @JvmStatic
        val server = FlightServerRule()
    }

    /**
     * Lazy, so the sync and departures query run only when a test first needs the flight, after
     * the class rule has started the server; each test instance resolves it again.
     */
    private val flight by lazy { londonParisFlight() }

    /** The sheet of [flight], once its route is shown. */
    private fun launchSheet(): ScreenHost<SmallFlightDetailsFragment> {
        val host = ScreenHost.launch(
            SmallFlightDetailsFragment::class.java,
            bundleOf("flightId" to flight.id, "flightPreview" to flight)
        )
        val departure = host.fragment.requireView().requireViewById<TextView>(R.id.airportDepartureCode)
        // An empty departure code means the route is not yet bound, so both tests can read codes
        // and the button right after launch.
        host.idleUntil(30_000) { departure.text.isNotEmpty() }
        return host
    }

    @Test
    fun sheetShowsTheServersFlightAndFollowsIt() {
        val host = launchSheet()
        val root = host.fragment.requireView()
        val departure = root.requireViewById<TextView>(R.id.airportDepartureCode)

        assertEquals("LHR", departure.text.toString())
        assertEquals("CDG", root.requireViewById<TextView>(R.id.airportArrivalCode).text.toString())
        // A flight with no IATA number is expected under its ICAO code, so the expectation falls
        // back the same way.
        assertEquals(flight.flight.iata ?: flight.flight.icao, root.requireViewById<TextView>(R.id.flightCode).text.toString())

        // Under a Houston config without the rewarded follow experiment a follow needs no video.
        GlobalContext.get().get<HoustonConfigHolder>().update(HoustonSegmentConfig.getDefault())
        val follow = root.requireViewById<Button>(R.id.saveButton)
        follow.performClick()
        // Waiting on the button's label rather than the manager means the check covers what the
        // user sees.
        host.idleUntil(30_000) { follow.text == host.activity.getString(R.string.following) }
        val manager = GlobalContext.get().get<FlightsManager>()
        assertTrue(manager.isFavorite(flight.id))
        // A second tap unfollows, which also leaves no followed flight behind for other tests.
        follow.performClick()
        host.idleUntil(30_000) { follow.text == host.activity.getString(R.string.follow) }
        assertFalse(manager.isFavorite(flight.id))
    }

    @Test
    fun followWithTheRewardedCampaignOnFollowsOnceItsVideoIsWatched() {
        // The trampoline runs I/O work on the calling thread, so the ad setup below finishes in
        // line before the reset restores the usual schedulers.
        RxJavaPlugins.setIoSchedulerHandler { Schedulers.trampoline() }
        AdConfigsTest.resetAdConfigs()
        AdConfigs.init(RuntimeEnvironment.getApplication(), "", null, emptySet(), false, false)
        dropRewardedLoadsOfEarlierTests()
        RxJavaPlugins.reset()
        // The config's ads data now carries rewarded settings with the horizontal free-follow
        // banner, and under it a tap brings up an offer instead of following.
        GlobalContext.get().get<HoustonConfigHolder>().update(
            HoustonSegmentConfig.getDefault().copy(
                adsData = HoustonAdsData(3, HoustonRewardedData(HoustonRewardedFreeFollowBanner.Horizontal, false))
            )
        )
        val host = launchSheet()
        val manager = GlobalContext.get().get<FlightsManager>()
        val follow = host.fragment.requireView().requireViewById<Button>(R.id.saveButton)

        // With the campaign on, the first tap does not follow; it opens the offer as a child of
        // the sheet, and single fails if none or more than one is shown.
        follow.performClick()
        host.idle()
        assertFalse(manager.isFavorite(flight.id))
        val offer = host.fragment.childFragmentManager.fragments.filterIsInstance<FollowRewardedOfferDialog>().single()
        offer.requireView().requireViewById<View>(R.id.rewardedPlayButton).performClick()
        // The ad stand-in plays its video in a plain dialog; the user closes it at the end.
        host.idleUntil(30_000) { ShadowDialog.getLatestDialog()?.javaClass == Dialog::class.java }
        // Closing the latest dialog acts as the user closing the video; only after this is the
        // follow expected.
        ShadowDialog.getLatestDialog().dismiss()

        // Both must hold: the flight is followed and the offer dialog is no longer attached to the
        // sheet.
        host.idleUntil(30_000) { manager.isFavorite(flight.id) && !offer.isAdded }
        // The unfollow tap brings up no offer here, and it leaves no favorite for later tests.
        follow.performClick()
        host.idleUntil(30_000) { !manager.isFavorite(flight.id) }
    }

    @After
    fun tearDown() = AdConfigsTest.resetAdConfigs()
}
