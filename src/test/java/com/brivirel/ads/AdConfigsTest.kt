/*
 * Robolectric tests of AdConfigs with an empty server URL, so the config comes from the bundled
 * file. Each test clears the AdConfigs singleton by reflection before and after, calls init and
 * drains the main looper so posted work runs. It then checks the chosen ad unit keys, whether the
 * optimizer started, and which banner loads a RecordingListener saw.
 */
package com.brivirel.ads

import android.os.Looper
import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxAdViewAdListener
import com.applovin.mediation.MaxError
import com.applovin.mobileads.OptimizedBannerView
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

@RunWith(RobolectricTestRunner::class)
class AdConfigsTest {

    private val app = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        // Config loads run on the calling thread, so the bundled config is read before init returns.
        RxJavaPlugins.setIoSchedulerHandler { Schedulers.trampoline() }
        resetAdConfigs()
    }

    @After
    fun tearDown() {
        RxJavaPlugins.reset()
        resetAdConfigs()
    }

    @Test
    fun withoutServerTheBundledConfigGivesThePhoneAdUnits() {
        AdConfigs.init(app, "", null, emptySet(), false, false)
        shadowOf(Looper.getMainLooper()).idle()

        val config = AdConfigs.getAdsConfig()
        assertEquals("banner_phone", config.bannerConfig.key)
        assertTrue(config.bannerConfig.isEnabled)
        assertEquals("inter_phone", config.interConfig.key)
        assertEquals("inter_phone_cached", config.interConfig.cachedKey)
        assertEquals("rewarded_phone", config.rewardedConfig.key)
        assertTrue(AdConfigs.getInstance().isOptimizerInitialized)
    }

    @Test
    fun bannerLoadsThroughTheStandInOnceTheSdkIsUp() {
        AdConfigs.init(app, "", null, emptySet(), false, false)
        val listener = RecordingListener()
        // The listener is attached before loadAd so no load callback can be missed.
        val banner = OptimizedBannerView(app).apply { addAdListener(listener) }

        banner.loadAd()
        // Idling the main looper runs the posted load and its callbacks before the assertions.
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(listOf("banner_phone"), listener.loaded)
        // A child view shows that banner content was attached to the view.
        assertTrue(banner.childCount > 0)
    }

    @Test
    fun premiumUserGetsNoBanner() {
        // Same init but with the fifth argument true. The optimizer then stays uninitialized and
        // the banner reports no load.
        AdConfigs.init(app, "", null, emptySet(), true, false)
        val listener = RecordingListener()
        val banner = OptimizedBannerView(app).apply { addAdListener(listener) }

        banner.loadAd()
        shadowOf(Looper.getMainLooper()).idle()

        assertFalse(AdConfigs.getInstance().isOptimizerInitialized)
        assertTrue(listener.loaded.isEmpty())
    }

    /**
     * Records the ad unit id of each loaded ad and ignores every other callback.
     */
    private class RecordingListener : MaxAdViewAdListener {
        val loaded = mutableListOf<String>()
        override fun onAdLoaded(ad: MaxAd) {
            loaded += ad.adUnitId
        }
        override fun onAdDisplayed(ad: MaxAd) {}
        override fun onAdHidden(ad: MaxAd) {}
        override fun onAdClicked(ad: MaxAd) {}
        override fun onAdLoadFailed(adUnitId: String, error: MaxError) {}
        override fun onAdDisplayFailed(ad: MaxAd, error: MaxError) {}
        override fun onAdExpanded(ad: MaxAd) {}
        override fun onAdCollapsed(ad: MaxAd) {}
    }

    companion object {
        /** AdConfigs is made once per process; each test starts without one. */
        fun resetAdConfigs() {
            // Sets the private static sInstance field to null through reflection, so the next init
            // builds a new instance.
            AdConfigs::class.java.getDeclaredField("sInstance").apply { isAccessible = true }.set(null, null)
        }
    }
}
