package com.brivirel.ads.advertiser.interhelper

import android.app.Activity
import android.os.Looper
import com.applovin.mediation.MaxAd
import com.brivirel.ads.AdConfigs
import com.brivirel.ads.AdConfigsTest
import com.brivirel.android.sessiontracker.SessionTracker
import com.brivirel.android.sessiontracker.emitSessionState
import io.reactivex.plugins.RxJavaPlugins
import io.reactivex.schedulers.Schedulers
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class InterHelperTest {

    @After
    fun tearDown() {
        // The session the test began ends with it, as the tracker's own state has it.
        emitSessionState(202)
        // The ad on screen is closed, so that a later test can show one.
        ShadowDialog.getLatestDialog()?.dismiss()
        shadowOf(Looper.getMainLooper()).idle()
        RxJavaPlugins.reset()
        AdConfigsTest.resetAdConfigs()
    }

    @Test
    fun interstitialIsShownOnlyWhileNotPausedAndNotPremium() {
        RxJavaPlugins.setIoSchedulerHandler { Schedulers.trampoline() }
        AdConfigsTest.resetAdConfigs()
        // The test activity counts as one of the app's own, not as an ad on screen.
        AdConfigs.init(RuntimeEnvironment.getApplication(), "", null, setOf(Activity::class.java), false, false)
        dropInterstitialsOfEarlierTests()
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        // The session tracker follows the activities of a JVM's first Application only: it is told of this one.
        SessionTracker.getInstance().onActivityCreated(activity, null)
        val displayed = mutableListOf<String>()
        InterHelper.addLiveListener(object : NoOpAdListener() {
            override fun onAdDisplayed(ad: MaxAd) {
                displayed += ad.adUnitId
            }
        })
        // A session has started; an earlier test may have left the premium state on.
        InterHelper.applyPremiumState(false)
        emitSessionState(101)

        InterHelper.pause()
        assertFalse(InterHelper.showInterstitial(activity))
        InterHelper.resume()

        // The live interstitial loads through the stand-in and is shown as soon as it is loaded.
        assertTrue(InterHelper.showInterstitial(activity))
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf("inter_phone"), displayed)

        InterHelper.applyPremiumState(true)
        assertFalse(InterHelper.showInterstitial(activity))
        InterHelper.applyPremiumState(false)
    }
}

/**
 * Drops the interstitials that InterHelper's loaders hold, as a new process starts without them. A load an earlier
 * test in the JVM began (MapStartTest's second closed flight sheet starts one) waits for that test's ad SDK start, and
 * its await-time cancel went with that test's main looper: it stays loading, and no later load starts.
 */
fun dropInterstitialsOfEarlierTests() {
    listOf("liveLoader", "cacheLoader").forEach { name ->
        val loader = InterHelper::class.java.getDeclaredField(name).apply { isAccessible = true }.get(InterHelper)
        InterstitialLoader::class.java.getDeclaredMethod("destroyInterstitial").apply { isAccessible = true }.invoke(loader)
    }
}
