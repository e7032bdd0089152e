/*
 * Checks BannerAds, which emits whether the banner should show, and the main screen's banner slot.
 * Setup initialises AdConfigs while IO work runs synchronously, then restores the real schedulers
 * before the session tracker starts. Three sessions are then recorded, so ads are due from the
 * first check. The tests wait on the main looper through idleMainUntil instead of asserting at
 * once.
 */
package com.brivirel.flight.tracker.ads.banner

import android.widget.FrameLayout
import android.widget.ViewSwitcher
import com.applovin.mobileads.OptimizedBannerView
import com.brivirel.ads.AdConfigs
import com.brivirel.ads.AdConfigsTest
import com.brivirel.android.sessiontracker.SessionTracker
import com.brivirel.android.sessiontracker.stats.SessionStatsTracker
import com.brivirel.flight.tracker.R
import com.brivirel.flight.tracker.storage.pref.AppStatePreferences
import com.brivirel.flight.tracker.storage.pref.DevToolsPreferences
import io.reactivex.plugins.RxJavaPlugins
import io.reactivex.schedulers.Schedulers
import kotlinx.coroutines.runBlocking
import com.brivirel.flight.tracker.ui.activities.main.MainActivity
import com.brivirel.flight.tracker.ui.fragments.idleMainUntil
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.util.Date

@RunWith(RobolectricTestRunner::class)
class BannerAdsTest {

    private val app = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        RxJavaPlugins.setIoSchedulerHandler { Schedulers.trampoline() }
        AdConfigsTest.resetAdConfigs()
        AdConfigs.init(app, "", null, emptySet(), false, false)
        // Session counts are read from the database off the main thread.
        RxJavaPlugins.reset()
        SessionTracker.getInstance().init(app)
        // The user is in the third session, where the built-in configuration starts showing ads.
        runBlocking {
            // Each recordSession returns a job that is joined, so all three sessions are stored
            // before any test reads the counts.
            repeat(3) {
                (SessionTracker.getInstance().sessionStats as SessionStatsTracker).recordSession(Date(), 101).join()
            }
        }
    }

    @After
    fun tearDown() {
        RxJavaPlugins.reset()
        AdConfigsTest.resetAdConfigs()
    }

    @Test
    fun bannerShowsFromTheThirdSessionUntilTheUserTurnsPremium() {
        val preferences = AppStatePreferences(app, DevToolsPreferences(app))
        val banner = BannerAds(SessionTracker.getInstance(), preferences)
        val shown = mutableListOf<Boolean>()
        // observeForever needs no lifecycle owner and collects every emitted value in order.
        banner.observeForever { shown += it }
        // Waits, within a 30_000 limit, for the first value; distinct() tolerates repeated true
        // values but fails on any false.
        idleMainUntil(30_000) { shown.isNotEmpty() }
        assertEquals(listOf(true), shown.distinct())

        // The start's own premium and config updates may repeat true before the change arrives.
        preferences.premium = true
        // Only the latest value is checked, so extra true emissions before the false are allowed.
        idleMainUntil(30_000) { shown.last() == false }
    }

    @Test
    fun mainScreenShowsTheLoadedBannerInItsSlot() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val slot = activity.requireViewById<ViewSwitcher>(R.id.bannerSwitcher)
        val container = activity.requireViewById<FrameLayout>(R.id.bannerContainer)
        // The stand-in fills the banner with its placeholder ad.
        idleMainUntil(30_000) { ((container.getChildAt(0) as? OptimizedBannerView)?.childCount ?: 0) > 0 }
        // isShown also requires the slot's parents to be visible, so this checks the slot is
        // really on screen with index 0 displayed.
        idleMainUntil(30_000) { slot.isShown && slot.displayedChild == 0 }
    }
}
