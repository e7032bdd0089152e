package com.brivirel.am4

import android.app.NotificationManager
import android.content.DialogInterface
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.view.View
import androidx.appcompat.app.AlertDialog
import com.brivirel.am4.action.InAppActionActivity
import com.brivirel.flight.tracker.ui.activities.main.MainActivity
import com.brivirel.flight.tracker.R
import com.brivirel.flight.tracker.push.FlightTrackerMessagingService
import com.brivirel.flight.tracker.ui.fragments.idleMainUntil
import com.google.firebase.messaging.RemoteMessage
import org.junit.Assert.assertTrue
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.android.controller.ActivityController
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

    private val app = RuntimeEnvironment.getApplication()
    private val started = ArrayList<Intent>()
    private lateinit var host: ActivityController<InAppActionActivity>

    /** Starts the launcher with [launch] on a network with internet, which the engine asks for before it calls its server. */
    private fun start(launch: Intent?): ActivityController<MainActivity> {
        val connectivity = app.getSystemService(ConnectivityManager::class.java)!!
        shadowOf(connectivity).setNetworkCapabilities(
            connectivity.activeNetwork,
            ShadowNetworkCapabilities.newInstance().also { shadowOf(it).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) }
        )
        return Robolectric.buildActivity(MainActivity::class.java, launch).setup()
    }

    /** The first activity the app starts that [matches], once it does. */
    private fun startedOnce(matches: (Intent) -> Boolean): Intent {
        idleMainUntil(30_000) {
            shadowOf(app).nextStartedActivity?.let { started += it }
            started.any(matches)
        }
        return started.first(matches)
    }

    /** Opens the in-app message screen the session started and returns its alert once it shows [title]. */
    private fun messageAlert(title: String): AlertDialog {
        host = Robolectric.buildActivity(InAppActionActivity::class.java, startedOnce { it.component?.className == InAppActionActivity::class.java.name }).setup()
        idleMainUntil { ShadowDialog.getLatestDialog()?.isShowing == true }
        val alert = ShadowDialog.getLatestDialog() as AlertDialog
        val shown = ArrayList<View>()
        alert.window!!.decorView.findViewsWithText(shown, title, View.FIND_VIEWS_WITH_TEXT)
        assertTrue(shown.isNotEmpty())
        return alert
    }

    @Test
    fun sessionStartCampaignShowsItsAlert() {
        // The app's start pointed am4 at the server and tracks sessions on this, the JVM's first
        // Application. The launcher begins a session; the campaign whose spot rule names the session
        // start is chosen from the server's config and its alert is opened over the app.
        val main = start(null).get()
        messageAlert("Welcome aboard")
        main.finish()
    }

    /** am4's news push reaches the app's messaging service; returns what tapping its notification starts. */
    private fun newsPushTapped(): Intent {
        Robolectric.buildService(FlightTrackerMessagingService::class.java).create().get().onMessageReceived(
            RemoteMessage.Builder("app@fcm.googleapis.com")
                .setData(mapOf("source" to "am4g", "title" to "Flight news", "body" to "More airports", "spot" to "flight_news")).build()
        )
        return shadowOf(shadowOf(app.getSystemService(NotificationManager::class.java)).allNotifications.single().contentIntent).savedIntent
    }

    @Test
    fun newsPushOpensItsMessageWhoseNearbyButtonOpensNearby() {
        // The push arrives while no screen is open; tapping its notification starts the app with the
        // push's spot, which the session activates once ready.
        val main = start(newsPushTapped()).get()

        // Its Nearby button opens the app's nearby link, which shows the Nearby screen.
        messageAlert("What's new").getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        val nearby = Robolectric.buildActivity(MainActivity::class.java, startedOnce { it.data?.path == "/nearby" }).setup().visible().get()
        idleMainUntil(30_000) { nearby.navController.currentDestination?.id == R.id.nearbyFlightsFragment }
        main.finish()
        nearby.finish()
    }

    @Test
    fun newsPushTappedInBackgroundOpensItsMessage() {
        // The start's welcome alert is closed with OK, then the app goes to the background.
        val main = start(null)
        messageAlert("Welcome aboard").getButton(DialogInterface.BUTTON_NEGATIVE).performClick()
        idleMainUntil { host.get().isFinishing }
        host.pause().stop().destroy()
        main.pause().stop()

        // Tapping the push's notification brings the launcher back with the spot.
        val tap = newsPushTapped()
        started.clear()
        main.newIntent(tap).restart().resume()
        messageAlert("What's new")
        main.get().finish()
    }
}
