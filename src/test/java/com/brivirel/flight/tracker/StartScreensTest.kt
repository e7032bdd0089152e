package com.brivirel.flight.tracker

import android.Manifest
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import com.brivirel.flight.tracker.data.model.Speed
import com.brivirel.flight.tracker.data.model.SpeedSettings
import com.brivirel.flight.tracker.databinding.FragmentNotificationPermissionRationaleBinding
import com.brivirel.flight.tracker.databinding.MotionHeaderBinding
import com.brivirel.flight.tracker.legal.PrivacyBannerActivity
import com.brivirel.flight.tracker.storage.pref.AppPreferences
import com.brivirel.flight.tracker.storage.pref.AppStatePreferences
import com.brivirel.flight.tracker.ui.activities.main.MainActivity
import com.brivirel.flight.tracker.ui.fragments.allViews
import com.brivirel.flight.tracker.ui.fragments.idleMainUntil
import com.brivirel.flight.tracker.util.ui.getUserSettingString
import com.dormevan.legal.LegalManager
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
import java.io.File
import java.time.Duration

/** Onboarding, what's new, the settings screens and the privacy banner as the launcher activity reaches them. */
@RunWith(RobolectricTestRunner::class)
class StartScreensTest {

    private val app = RuntimeEnvironment.getApplication()
    private val prefs get() = GlobalContext.get().get<AppPreferences>()

    private fun start(): MainActivity {
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        return Robolectric.buildActivity(MainActivity::class.java, launch).setup().visible().get()
    }

    /** Idles, drawing the window as the system would so motion layouts play, until [destination] shows. */
    private fun MainActivity.waitFor(destination: Int) {
        val frame = Canvas(Bitmap.createBitmap(window.decorView.width, window.decorView.height, Bitmap.Config.ARGB_8888))
        idleMainUntil(5_000) {
            (navController.currentDestination?.id == destination && shown?.isResumed == true).also { if (!it) window.decorView.draw(frame) }
        }
    }

    private fun MainActivity.click(id: Int) = findViewById<View>(id)!!.performClick()

    private val MainActivity.shown get() = supportFragmentManager.findFragmentById(R.id.navHostFragment)!!.childFragmentManager.primaryNavigationFragment

    private val MainActivity.screen: View get() = shown!!.requireView()

    /** A start after onboarding, at the map; with [settings], from the settings tab. */
    private fun laterStart(settings: Boolean = true): MainActivity {
        prefs.isOnboardingShowed = true
        prefs.isNotificationPermissionShown = true
        return start().apply {
            waitFor(R.id.exploreMapFragment)
            if (settings) {
                click(R.id.menu_settings)
                waitFor(R.id.settingsFragment)
            }
        }
    }

    @Test
    fun firstStartWalksThroughOnboardingToTheMap() {
        val activity = start()
        activity.waitFor(R.id.getStartedFragment)

        activity.click(R.id.button)
        activity.waitFor(R.id.notificationPermissionRationaleFragment)
        FragmentNotificationPermissionRationaleBinding.bind(activity.screen).primaryButton.performClick()
        activity.waitFor(R.id.welcomeFragment)
        MotionHeaderBinding.bind(activity.screen).secondaryButton.performClick()
        activity.waitFor(R.id.exploreMapFragment)
    }

    @Test
    fun anUpdatedAppShowsWhatsNewOnceOnALaterStart() {
        prefs.isOnboardingShowed = true
        prefs.isNotificationPermissionShown = true
        prefs.lastUpdatedVersion = "1.44.3"
        GlobalContext.get().get<AppStatePreferences>().subsScreenClosedFirstStart = true
        shadowOf(app.packageManager).getInternalMutablePackageInfo(app.packageName).lastUpdateTime = 1_000

        start().waitFor(R.id.whatsNewFragment)
        start().waitFor(R.id.exploreMapFragment)
    }

    @Test
    fun theMapTabLeadsBackToTheMap() {
        val activity = laterStart()
        activity.click(R.id.menu_explore)
        activity.waitFor(R.id.exploreMapFragment)
    }

    @Test
    fun theSettingsTabChangesTheSpeedUnitAndTheRowShowsIt() {
        prefs.speedUnit = Speed.KM_PER_HOUR
        val activity = laterStart()
        activity.click(R.id.units)
        activity.waitFor(R.id.settingsChangeFragment)
        idleMainUntil { activity.screen.allViews().any { it.id == R.id.content } }

        activity.screen.allViews().first { it.id == R.id.content }.performClick()

        assertEquals(Speed.MILES_PER_HOUR, prefs.speedUnit)
        val miles = app.getUserSettingString(SpeedSettings(Speed.MILES_PER_HOUR))
        idleMainUntil { (activity.screen.allViews().first { it.id == R.id.units } as TextView).text.toString() == miles }
    }

    @Test
    fun notificationSettingsWithoutThePermissionShowTheRationale() {
        val activity = laterStart()
        shadowOf(app.packageManager).setShouldShowRequestPermissionRationale(Manifest.permission.POST_NOTIFICATIONS, true)
        activity.click(R.id.notifications)
        activity.waitFor(R.id.settingsNotificationFragment)

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600))

        activity.waitFor(R.id.notificationPermissionRationaleFragment)
    }

    @Test
    fun thePrivacyBannerAtStartStoresTheChoice() {
        File(app.filesDir, "oracle").mkdirs()
        File(app.filesDir, "oracle/oracle.json").writeText(File("stubs/oracle/oracle.json").readText()
            .replace("\"__experiments__\"", "\"is_in_app_tracking_enabled\": true, \"__experiments__\""))
        val activity = laterStart(settings = false)
        // The consent update waits up to five seconds for an ad SDK.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6))
        idleMainUntil(5_000) { shadowOf(activity).peekNextStartedActivity() != null }
        val started = shadowOf(activity).nextStartedActivity
        assertEquals(PrivacyBannerActivity::class.java.name, started.component!!.className)

        val banner = Robolectric.buildActivity(PrivacyBannerActivity::class.java, started).setup().get()
        val root = banner.window.decorView.allViews().filterIsInstance<ComposeView>().single().getChildAt(0) as ViewRootForTest
        root.semanticsOwner.getAllSemanticsNodes(mergingEnabled = true)
            .first { node -> node.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == app.getString(R.string.privacy_accept_all) } }
            .config[SemanticsActions.OnClick].action!!.invoke()

        val privacy = GlobalContext.get().get<LegalManager>().privacyManager()
        assertFalse(privacy.shouldShowBanner())
        assertTrue(privacy.hasMarketingConsent() && privacy.hasAnalyticsConsent())
        assertTrue(banner.isFinishing)
    }
}
