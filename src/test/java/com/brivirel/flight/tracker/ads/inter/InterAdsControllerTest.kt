package com.brivirel.flight.tracker.ads.inter

import android.app.Activity
import android.os.Looper
import com.applovin.mediation.MaxAd
import com.brivirel.ads.AdConfigs
import com.brivirel.ads.AdConfigsTest
import com.brivirel.ads.advertiser.interhelper.InterHelper
import com.brivirel.ads.advertiser.interhelper.NoOpAdListener
import com.brivirel.ads.advertiser.interhelper.dropInterstitialsOfEarlierTests
import com.brivirel.android.sessiontracker.emitSessionState
import com.brivirel.flight.tracker.storage.pref.AppStatePreferences
import com.brivirel.flight.tracker.storage.pref.DevToolsPreferences
import io.reactivex.plugins.RxJavaPlugins
import io.reactivex.schedulers.Schedulers
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class InterAdsControllerTest {

    private val app = RuntimeEnvironment.getApplication()
    private val displayed = mutableListOf<String>()

    @Before
    fun setUp() {
        RxJavaPlugins.setIoSchedulerHandler { Schedulers.trampoline() }
        AdConfigsTest.resetAdConfigs()
        // The test activity counts as one of the app's own, not as an ad on screen.
        AdConfigs.init(app, "", null, setOf(Activity::class.java), false, false)
        // A fresh process: a premium or paused state that an earlier test in this JVM applied is gone, and so is an ad
        // its loaders were still loading.
        dropInterstitialsOfEarlierTests()
        InterHelper.applyPremiumState(false)
        InterHelper.resume()
        InterHelper.addLiveListener(object : NoOpAdListener() {
            override fun onAdDisplayed(ad: MaxAd) {
                displayed += ad.adUnitId
            }
        })
        // A session has started.
        emitSessionState(101)
    }

    @After
    fun tearDown() {
        // The session the test began ends with it, as the tracker's own state has it.
        emitSessionState(202)
        // The ad on screen is closed; its dismissal is delivered through the main looper.
        ShadowDialog.getLatestDialog()?.dismiss()
        shadowOf(Looper.getMainLooper()).idle()
        RxJavaPlugins.reset()
        AdConfigsTest.resetAdConfigs()
    }

    @Test
    fun interstitialShowsOnTheSecondSpotAndNotAgainWithinAMinute() {
        val controller = InterAdsController(preferences(premium = false), app)
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()

        repeat(5) {
            controller.activateSpot(activity, InterSpot.FLIGHT_INFO_CLOSED)
            shadowOf(Looper.getMainLooper()).idle()
        }

        // Trigger 2 shows; 3 and 4 are skipped; 5 falls within a minute of the ad shown.
        assertEquals(listOf("inter_phone"), displayed)
    }

    @Test
    fun premiumUserGetsNoInterstitial() {
        val controller = InterAdsController(preferences(premium = true), app)
        shadowOf(Looper.getMainLooper()).idle()
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()

        repeat(2) {
            controller.activateSpot(activity, InterSpot.FLIGHT_INFO_CLOSED)
            shadowOf(Looper.getMainLooper()).idle()
        }

        assertEquals(emptyList<String>(), displayed)
    }

    private fun preferences(premium: Boolean): AppStatePreferences =
        AppStatePreferences(app, DevToolsPreferences(app)).apply { this.premium = premium }
}
