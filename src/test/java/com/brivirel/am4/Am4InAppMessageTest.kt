package com.brivirel.am4

import android.app.NotificationManager
import android.content.DialogInterface
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.view.View
import androidx.fragment.app.Fragment
import androidx.appcompat.app.AlertDialog
import androidx.navigation.fragment.NavHostFragment
import com.brivirel.am4.action.InAppActionActivity
import com.brivirel.flight.tracker.ui.activities.main.MainActivity
import com.brivirel.flight.tracker.R
import com.brivirel.flight.tracker.push.FlightTrackerMessagingService
import com.brivirel.flight.tracker.ui.fragments.ScreenHost
import com.brivirel.flight.tracker.ui.fragments.idleMainUntil
import com.google.firebase.messaging.RemoteMessage
import org.junit.Assert.assertTrue
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowNetworkCapabilities

@RunWith(RobolectricTestRunner::class)
class Am4InAppMessageTest {

    companion object {
        @get:ClassRule
        @JvmStatic
        val server = Am4ServerRule()
    }

    @Test
    fun sessionStartCampaignShowsItsAlert() {
        val app = RuntimeEnvironment.getApplication()
        // The engine asks for a network with internet before it calls its server.
        val connectivity = app.getSystemService(ConnectivityManager::class.java)!!
        shadowOf(connectivity).setNetworkCapabilities(
            connectivity.activeNetwork,
            ShadowNetworkCapabilities.newInstance().also { shadowOf(it).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) }
        )

        // The app's start pointed am4 at the server and tracks sessions on this, the JVM's first
        // Application. The launcher begins a session; the campaign whose spot rule names the session
        // start is chosen from the server's config and its alert is opened over the app.
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val host = ScreenHost<Fragment>(main, main.supportFragmentManager.primaryNavigationFragment as NavHostFragment)
        val started = ArrayList<Intent>()
        host.idleUntil(15_000) {
            shadowOf(app).nextStartedActivity?.let { started += it }
            started.any { it.component?.className == InAppActionActivity::class.java.name }
        }

        val message = Robolectric.buildActivity(
            InAppActionActivity::class.java,
            started.first { it.component?.className == InAppActionActivity::class.java.name }
        ).setup().get()
        host.idleUntil { ShadowDialog.getLatestDialog()?.isShowing == true }
        val shown = ArrayList<View>()
        ShadowDialog.getLatestDialog().window!!.decorView
            .findViewsWithText(shown, "Welcome aboard", View.FIND_VIEWS_WITH_TEXT)
        assertTrue(shown.isNotEmpty())
        message.finish()
        main.finish()
        host.idle()
    }

    @Test
    fun newsPushOpensItsMessageWhoseNearbyButtonOpensNearby() {
        val app = RuntimeEnvironment.getApplication()
        val connectivity = app.getSystemService(ConnectivityManager::class.java)!!
        shadowOf(connectivity).setNetworkCapabilities(
            connectivity.activeNetwork,
            ShadowNetworkCapabilities.newInstance().also { shadowOf(it).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) }
        )
        // am4's news push reaches the app's messaging service while no screen is open; tapping its
        // notification starts the app with the push's spot, which the session activates once ready.
        Robolectric.buildService(FlightTrackerMessagingService::class.java).create().get().onMessageReceived(
            RemoteMessage.Builder("app@fcm.googleapis.com")
                .setData(mapOf("source" to "am4g", "title" to "Flight news", "body" to "More airports", "spot" to "flight_news")).build()
        )
        val tap = shadowOf(shadowOf(app.getSystemService(NotificationManager::class.java)).allNotifications.single().contentIntent).savedIntent
        val main = Robolectric.buildActivity(MainActivity::class.java, tap).setup().get()
        val started = ArrayList<Intent>()
        idleMainUntil(15_000) {
            shadowOf(app).nextStartedActivity?.let { started += it }
            started.any { it.component?.className == InAppActionActivity::class.java.name }
        }
        Robolectric.buildActivity(InAppActionActivity::class.java, started.first { it.component?.className == InAppActionActivity::class.java.name }).setup()
        idleMainUntil { ShadowDialog.getLatestDialog()?.isShowing == true }
        val news = ShadowDialog.getLatestDialog() as AlertDialog
        val shown = ArrayList<View>()
        news.window!!.decorView.findViewsWithText(shown, "What's new", View.FIND_VIEWS_WITH_TEXT)
        assertTrue(shown.isNotEmpty())

        // Its Nearby button opens the app's nearby link, which shows the Nearby screen.
        news.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        idleMainUntil(5_000) {
            shadowOf(app).nextStartedActivity?.let { started += it }
            started.any { it.data?.path == "/nearby" }
        }
        val nearby = Robolectric.buildActivity(MainActivity::class.java, started.first { it.data?.path == "/nearby" }).setup().visible().get()
        idleMainUntil(5_000) { nearby.navController.currentDestination?.id == R.id.nearbyFlightsFragment }
        main.finish()
        nearby.finish()
    }
}
