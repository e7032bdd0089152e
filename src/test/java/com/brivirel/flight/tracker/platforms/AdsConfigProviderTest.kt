/*
 * Checks what AdsManager.init does at launch when handed an AdsConfigProvider built over app state
 * preferences: for a free user the optimizer starts and the banner config comes from the bundled
 * config, and for a premium user the optimizer stays off. Each test calls init itself, then drains
 * the main looper before reading AdConfigs.
 */
package com.brivirel.flight.tracker.platforms

import android.app.Application
import android.os.Looper
import com.brivirel.ads.AdConfigs
import com.brivirel.ads.AdConfigsTest
import com.brivirel.android.AdsManager
import com.brivirel.flight.tracker.storage.pref.AppStatePreferences
import com.brivirel.flight.tracker.storage.pref.DevToolsPreferences
import io.reactivex.plugins.RxJavaPlugins
import io.reactivex.schedulers.Schedulers
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

// A plain Application: the app's own start already runs AdsManager.init for a free user.
@Config(application = Application::class)
@RunWith(RobolectricTestRunner::class)
class AdsConfigProviderTest {

    private val app = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        // Work scheduled on Schedulers.io() runs at once on the calling thread, so whatever init
        // hands to that scheduler has finished by the time init returns.
        RxJavaPlugins.setIoSchedulerHandler { Schedulers.trampoline() }
        AdConfigsTest.resetAdConfigs()
    }

    @After
    fun tearDown() {
        // Puts the real io scheduler back so the trampoline does not leak into other test classes.
        RxJavaPlugins.reset()
        AdConfigsTest.resetAdConfigs()
    }

    @Test
    fun adsStartAtLaunchFromTheBundledConfigForAFreeUser() {
        AdsManager.init(app, null, AdsConfigProvider(preferences(premium = false)))
        shadowOf(Looper.getMainLooper()).idle()

        assertTrue(AdConfigs.getInstance().isOptimizerInitialized)
        assertEquals("banner_phone", AdConfigs.getAdsConfig().bannerConfig.key)
    }

    @Test
    fun adsStayOffAtLaunchForAPremiumUser() {
        AdsManager.init(app, null, AdsConfigProvider(preferences(premium = true)))
        shadowOf(Looper.getMainLooper()).idle()

        assertFalse(AdConfigs.getInstance().isOptimizerInitialized)
    }

    private fun preferences(premium: Boolean): AppStatePreferences =
        AppStatePreferences(app, DevToolsPreferences(app)).apply { this.premium = premium }
}
