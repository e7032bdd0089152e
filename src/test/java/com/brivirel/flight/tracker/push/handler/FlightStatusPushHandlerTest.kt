/*
 * Checks the path from FlightTrackerMessagingService to a posted notification. A departure gate
 * push on a switched-on channel posts one notification that opens MainActivity for the flight,
 * while a push on a channel never switched on, or with an unknown action code, posts nothing.
 * Posted notifications are read from the shadow NotificationManager.
 */
package com.brivirel.flight.tracker.push.handler

import android.app.Notification
import android.app.NotificationManager
import com.brivirel.flight.tracker.push.FlightTrackerMessagingService
import com.brivirel.flight.tracker.push.channel.NotificationChannelInfo
import com.brivirel.flight.tracker.storage.pref.NotificationsSettingsPreferences
import com.brivirel.flight.tracker.ui.activities.main.MainActivity
import com.google.firebase.messaging.RemoteMessage
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class FlightStatusPushHandlerTest {

    private val app get() = RuntimeEnvironment.getApplication()
    /**
     * Read on each access, so it lists what has been posted up to that moment.
     */
    private val posted get() = shadowOf(app.getSystemService(NotificationManager::class.java)).allNotifications

    /**
     * Builds a new service for each push; every push carries the same title, body and flight id,
     * and only the action code varies.
     */
    private fun receive(actionCode: String) =
        Robolectric.buildService(FlightTrackerMessagingService::class.java).get().onMessageReceived(
            RemoteMessage.Builder("app@fcm")
                .addData("action-code", actionCode)
                .addData("title", "Gate change")
                .addData("body", "Now boarding at gate B44")
                .addData("flight-id", "F1")
                .build()
        )

    @Test
    fun gateChangePushPostsANotificationThatOpensTheApp() {
        // Switches the departures channel on before the push arrives; the second test switches
        // nothing on.
        GlobalContext.get().get<NotificationsSettingsPreferences>()
            .updateNotificationInfo(NotificationChannelInfo.CHANNEL_DEPARTURES_FLIGHT_UPDATES, true)

        receive(ActionCode.NewDepartureGate.code)

        val notification = posted.single()
        assertEquals("CHANNEL_DEPARTURES_FLIGHT_UPDATES", notification.channelId)
        assertEquals("Gate change", notification.extras.getString(Notification.EXTRA_TITLE))
        // savedIntent is the Intent the PendingIntent would launch, and the push's flight-id data
        // comes out as its flightId extra.
        val click = shadowOf(notification.contentIntent).savedIntent
        assertEquals(MainActivity::class.java.name, click.component!!.className)
        assertEquals("F1", click.getStringExtra("flightId"))
    }

    @Test
    fun pushOnASwitchedOffChannelOrWithAnUnknownCodePostsNothing() {
        receive(ActionCode.Landed.code)
        receive("99")

        assertTrue(posted.isEmpty())
    }
}
