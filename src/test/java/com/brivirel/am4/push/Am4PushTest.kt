/*
 * Delivers data pushes to the app's FlightTrackerMessagingService as Firebase would and checks
 * what follows. A message whose "source" is "am4g" is posted as a notification on the "in app
 * messages" channel. Its click broadcast, handled by the receiver in the manifest, starts
 * MainActivity in a new task carrying the spot. A message without that source posts nothing.
 */
package com.brivirel.am4.push

import android.app.Notification
import android.app.NotificationManager
import android.content.Intent
import android.os.Looper
import com.brivirel.am4.push.notification.NotificationUtils
import com.brivirel.flight.tracker.push.FlightTrackerMessagingService
import com.brivirel.flight.tracker.ui.activities.main.MainActivity
import com.google.firebase.messaging.RemoteMessage
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class Am4PushTest {

    private val app = RuntimeEnvironment.getApplication()

    /**
     * Builds a data-only message from a fixed sender; the pairs become its data map.
     */
    private fun am4Push(vararg data: Pair<String, String>) =
        RemoteMessage.Builder("app@fcm.googleapis.com").setData(mapOf(*data)).build()

    @Test
    fun am4PushIsShownAndItsClickOpensTheApp() {
        // Firebase delivers to the app's messaging service, which hands am4's pushes to am4.
        val service = Robolectric.buildService(FlightTrackerMessagingService::class.java).create().get()
        service.onMessageReceived(
            am4Push("source" to "am4g", "title" to "Flight news", "body" to "More airports on the map", "spot" to "flight_news")
        )

        // single() also asserts that exactly one notification was posted.
        val posted = shadowOf(app.getSystemService(NotificationManager::class.java)).allNotifications.single()
        assertEquals("in app messages", posted.channelId)
        assertEquals("Flight news", posted.extras.getString(Notification.EXTRA_TITLE))

        // The click broadcast reaches the receiver registered in the manifest, which opens the app
        // with the push's data.
        app.sendBroadcast(
            Intent(NotificationUtils.ACTION_CLICKED_BROADCAST).setPackage(app.packageName)
                .putExtra("source", "am4g").putExtra("spot", "flight_news")
        )
        // Runs the queued broadcast delivery so that the receiver has started the activity before
        // it is read.
        shadowOf(Looper.getMainLooper()).idle()
        val opened = shadowOf(app).nextStartedActivity
        assertEquals(MainActivity::class.java.name, opened.component?.className)
        assertEquals("flight_news", opened.getStringExtra("spot"))
        // Starting an activity from a receiver's non-activity context needs
        // FLAG_ACTIVITY_NEW_TASK.
        assertTrue(opened.flags and Intent.FLAG_ACTIVITY_NEW_TASK != 0)
    }

    @Test
    fun pushFromAnotherSenderIsLeftAlone() {
        val service = Robolectric.buildService(FlightTrackerMessagingService::class.java).create().get()
        // Without a "source" entry the service hands nothing to am4, so no notification appears.
        service.onMessageReceived(am4Push("title" to "Flight departed", "body" to "LH 400"))
        assertTrue(shadowOf(app.getSystemService(NotificationManager::class.java)).allNotifications.isEmpty())
    }
}
