package com.brivirel.flight.tracker.ads.banner

import com.brivirel.ads.AdConfigs
import com.brivirel.ads.AdConfigsTest
import com.brivirel.android.sessiontracker.SessionTracker
import com.brivirel.android.sessiontracker.stats.SessionStatsTracker
import com.brivirel.flight.tracker.storage.pref.AppStatePreferences
import com.brivirel.flight.tracker.storage.pref.DevToolsPreferences
import io.reactivex.plugins.RxJavaPlugins
import io.reactivex.schedulers.Schedulers
import kotlinx.coroutines.runBlocking
import com.brivirel.flight.tracker.ui.fragments.idleMainUntil
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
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
        banner.observeForever { shown += it }
        idleMainUntil(5_000) { shown.size == 1 }

        preferences.premium = true
        idleMainUntil(5_000) { shown.size == 2 }

        assertEquals(listOf(true, false), shown)
    }
}
