/*
 * Checks the app's startup through Robolectric. The manifest's application class must be
 * FlightTrackerApplication, and Koin must hold this test's instance rather than an earlier test's.
 * The launch intent must open MainActivity on the Get started screen. A browsable deep link must
 * resolve to that same launcher activity and parse to NEAREST_FLIGHT.
 */
package com.brivirel.flight.tracker

import android.content.Context
import android.content.Intent
import android.os.Looper
import android.view.View
import android.net.Uri
import com.brivirel.android.AppContextProvider
import com.brivirel.flight.tracker.ui.activities.main.MainActivity
import com.brivirel.flight.tracker.util.AppLinkHelper
import com.brivirel.flight.tracker.util.DeepLinkTarget
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class FlightTrackerApplicationTest {

    @Test
    fun applicationFromManifestStartsKoinWithItself() {
        val app = RuntimeEnvironment.getApplication()
        // The class comes from the manifest's application entry, which Robolectric instantiates.
        assertTrue(app is FlightTrackerApplication)
        // AppContextProvider and Koin must both return this exact instance.
        assertSame(app, AppContextProvider.get())
        // Robolectric makes a new Application per test; Koin must hold this one, not an earlier one.
        assertSame(app, GlobalContext.get().get<Context>())
    }

    @Test
    fun launcherActivityIsCreated() {
        val app = RuntimeEnvironment.getApplication()
        // This intent comes from the activity filtered for MAIN and LAUNCHER, and it is null if
        // there is none.
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)
        assertNotNull(launch)
        assertEquals(MainActivity::class.java.name, launch!!.component!!.className)
        // Intent(launch) passes a copy, so setup cannot change the intent from the package
        // manager. Idling runs the posted startup work before the checks.
        val activity = Robolectric.buildActivity(MainActivity::class.java, Intent(launch)).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(activity.isFinishing)
        // The first screen is the graph's start, Get started, with its own content.
        val shown = ArrayList<View>()
        // findViewsWithText can also return hidden views, which is why only shown matches count.
        activity.window.decorView.findViewsWithText(shown, app.getString(R.string.getstarted_title), View.FIND_VIEWS_WITH_TEXT)
        assertTrue(shown.any { it.isShown })
        // Koin must still hold this application after the activity has started.
        assertSame(app, GlobalContext.get().get<Context>())
    }

    @Test
    fun deepLinkOpensTheLauncherAtItsTarget() {
        val app = RuntimeEnvironment.getApplication()
        val link = Intent(Intent.ACTION_VIEW, Uri.parse("planeslive-app://com.brivirel.flight.tracker/nearest_flight"))
            .addCategory(Intent.CATEGORY_BROWSABLE)
        // The link resolves to the launcher activity, so one activity serves both normal launches
        // and deep links.
        val resolved = app.packageManager.resolveActivity(link, 0)
        val launcher = app.packageManager.getLaunchIntentForPackage(app.packageName)!!.component!!.className
        assertEquals(launcher, resolved?.activityInfo?.name)
        // parseDeepLink can return null; here the first element of its pair must be
        // NEAREST_FLIGHT.
        assertEquals(DeepLinkTarget.NEAREST_FLIGHT, AppLinkHelper.parseDeepLink(link.data)?.first)
    }
}
