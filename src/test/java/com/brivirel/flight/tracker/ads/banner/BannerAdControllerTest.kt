/*
 * Drives a BannerAdController over a real ViewSwitcher in a Robolectric activity, checking which
 * child the slot shows and what the ad container holds. The slot holds the ad FrameLayout at index
 * 0 and a placeholder View at index 1, and it starts hidden. The controller gets an Injet with no
 * routes and an oracle with no settings. Every setBannerVisible call is followed by idling the
 * main looper, because slot changes are posted.
 */
package com.brivirel.flight.tracker.ads.banner

import android.os.Looper
import android.view.View
import android.widget.FrameLayout
import android.widget.ViewSwitcher
import androidx.activity.ComponentActivity
import com.applovin.mobileads.OptimizedBannerView
import com.brivirel.ads.AdConfigs
import com.brivirel.ads.AdConfigsTest
import com.brivirel.flight.tracker.bsplibs.oracle.OracleDataSource
import com.brivirel.flight.tracker.bsplibs.oracle.OracleSettings
import com.brivirel.flight.tracker.ui.activities.subs.webui.WebPaywallActivity
import com.dormevan.injet.Injet
import com.dormevan.injet.TransitionType
import io.reactivex.plugins.RxJavaPlugins
import io.reactivex.schedulers.Schedulers
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class BannerAdControllerTest {

    private lateinit var activity: ComponentActivity
    private lateinit var switcher: ViewSwitcher
    private lateinit var container: FrameLayout
    private lateinit var controller: BannerAdController

    @Before
    fun setUp() {
        // IO-scheduler work runs at once on the calling thread; tearDown restores the default
        // schedulers.
        RxJavaPlugins.setIoSchedulerHandler { Schedulers.trampoline() }
        // Clears AdConfigs state left by an earlier test in this JVM.
        AdConfigsTest.resetAdConfigs()
        activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        AdConfigs.init(activity.application, "", null, emptySet(), false, false)
        container = FrameLayout(activity)
        // Child order matters: the assertions read displayedChild 0 as the ad and 1 as the
        // placeholder, and the last test clicks child 1 directly.
        switcher = ViewSwitcher(activity).apply {
            addView(container)
            addView(View(activity))
            visibility = View.GONE
        }
        // Changes to the slot are posted, so it sits on a screen as on the main one.
        activity.setContentView(switcher)
        val injet = Injet.create(activity, object : Injet.Config {
            override fun routeForSpot(spot: String): String? = null
            override fun transitionType(): TransitionType = TransitionType.values().first()
        })
        // No settings have been read yet.
        val oracle = object : OracleDataSource {
            // Every read gives null, which is the case the placeholder tap test relies on.
            override fun invoke(): OracleSettings? = null
            override fun initialize() {}
            override suspend fun load(): OracleSettings? = null
        }
        controller = BannerAdController(activity, switcher, container, injet, oracle, activity)
    }

    @After
    fun tearDown() {
        RxJavaPlugins.reset()
        AdConfigsTest.resetAdConfigs()
    }

    @Test
    fun bannerSlotShowsTheLoadedAdAndHidesAgain() {
        controller.setBannerVisible(true)
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(View.VISIBLE, switcher.visibility)
        assertEquals(0, switcher.displayedChild)
        assertTrue(container.getChildAt(0) is OptimizedBannerView)

        controller.setBannerVisible(false)
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(View.GONE, switcher.visibility)
        // Hiding empties the container rather than keeping the ad view for the next show.
        assertEquals(0, container.childCount)

        // Shown again while a hide is still pending: the hide runs first, then a new ad fills the slot.
        controller.setBannerVisible(false)
        controller.setBannerVisible(true)
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(View.VISIBLE, switcher.visibility)
        assertEquals(0, switcher.displayedChild)
        assertTrue(container.getChildAt(0) is OptimizedBannerView)
    }

    @Test
    fun afterATabChangeTheAdsRefreshReplacesThePlaceholder() {
        controller.setBannerVisible(true)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(0, switcher.displayedChild)

        // A tab change shows the banner again, on its placeholder until the ad view loads again.
        controller.setBannerVisible(true)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(1, switcher.displayedChild)
        // Ten seconds of looper time lets the refresh bring the ad back to index 0.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10))
        assertEquals(0, switcher.displayedChild)
    }

    @Test
    fun tappingThePlaceholderWithoutSettingsOpensTheWebPaywall() {
        controller.setBannerVisible(true)
        shadowOf(Looper.getMainLooper()).idle()

        // The placeholder is clicked directly; because the oracle above returns no settings, the
        // tap leads to the web paywall.
        switcher.getChildAt(1).performClick()

        val started = shadowOf(activity).nextStartedActivity
        assertEquals(WebPaywallActivity::class.java.name, started.component?.className)
        // The trigger extra is read with the activity's own key, so only its value is fixed here.
        assertEquals("subs_campaign", started.getStringExtra(WebPaywallActivity.EXTRA_TRIGGER))
    }
}
