/*
 * Turns a flight-status push into a system notification. handle reads the action-code field and
 * resolves it to an ActionCode. It maps that code to a NotificationChannelInfo and then to a
 * NotificationType, and drops the push if NotificationsManager reports that type disabled.
 * Otherwise it posts a notification on the mapped channel carrying the title, the body and a tap
 * intent that opens MainActivity with the flight id. The id from generateUniquePushId serves both
 * as the notification id under the flightDetails tag and as the PendingIntent request code.
 */
package com.brivirel.flight.tracker.push.handler

import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.media.RingtoneManager
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import com.brivirel.flight.tracker.R
import com.brivirel.flight.tracker.push.NotificationsManager
import com.brivirel.flight.tracker.push.channel.NotificationChannelInfo
import com.brivirel.flight.tracker.push.channel.toInfo
import com.brivirel.flight.tracker.storage.pref.PushPreferences
import com.brivirel.flight.tracker.ui.activities.main.MainActivity
import com.google.firebase.messaging.RemoteMessage
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import timber.log.Timber

class FlightStatusPushHandler(private val context: Context) : PushHandler, KoinComponent {

    private val pushStore by inject<PushPreferences>()
    private val notificationsManager by inject<NotificationsManager>()

    override fun handle(push: RemoteMessage) {
        // The id is requested before the action code is checked, so one is drawn even for pushes
        // that are then dropped.
        val id = pushStore.generateUniquePushId(PUSH_GROUP)
        push.data.entries.forEach {
            Timber.tag("PUSH_TEST").d("${it.key} ${it.value}")
        }
        // A missing action-code field or an unknown value such as "99" yields null, and the push
        // is ignored without a notification.
        val actionCode = push.data[ACTION_CODE]?.let { findActionCode(it) } ?: run {
            return
        }

        if (!notificationsManager.isNotificationTypeEnabled(actionCode.toChannelInfo().toInfo())) {
            // Notification channel disabled
            return
        }

        // Title and text come straight from the data map and are null when their keys are absent.
        // For example, code "42" resolves to NewDepartureGate, which maps to
        // CHANNEL_DEPARTURES_FLIGHT_UPDATES, so the builder uses that channel id and the
        // FLIGHTS_DEPARTURE group.
        val notification = NotificationCompat.Builder(context, actionCode.toChannelInfo().id)
            .setSmallIcon(R.drawable.ic_small_notification)
            .setContentTitle(push.data[TITLE_KEY])
            .setContentText(push.data[TEXT_KEY])
            .setGroup(actionCode.toChannelInfo().groupId)
            .setStyle(NotificationCompat.BigTextStyle().bigText(push.data[TEXT_KEY]))
            .setCategory(NotificationCompat.CATEGORY_MESSAGE)
            .setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
            .setAutoCancel(true)
            .setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION))
            .setContentIntent(buildIntent(id, push.data[FLIGHT_ID_KEY]))
            .build()

        // Notifications are keyed by tag plus id, so posting an id that already exists under this
        // tag replaces the earlier notification.
        NotificationManagerCompat.from(context).notify(PUSH_GROUP, id, notification)
    }

    /**
     * The mapping is exhaustive, so every ActionCode lands on exactly one channel; Cancelled
     * counts as a departure update, and Landed alone uses the second arrivals channel.
     */
    private fun ActionCode.toChannelInfo() = when (this) {
        ActionCode.NewDepartureGate, ActionCode.NewDepartureTime,
        ActionCode.NewDepartureTerminal, ActionCode.Cancelled -> {
            NotificationChannelInfo.CHANNEL_DEPARTURES_FLIGHT_UPDATES
        }
        ActionCode.NewArrivalGate, ActionCode.NewArrivalTerminal,
        ActionCode.NewArrivalTime -> {
            NotificationChannelInfo.CHANNEL_ARRIVALS_FLIGHT_UPDATES
        }
        ActionCode.OnlineCheckinEnd, ActionCode.OnlineCheckinStart -> {
            NotificationChannelInfo.CHANNEL_DEPARTURES_FLIGHT_CHECKIN
        }
        ActionCode.DepartsRemind, ActionCode.BoardingEnd,
        ActionCode.CheckinEnd -> {
            NotificationChannelInfo.CHANNEL_DEPARTURES_FLIGHT_REMINDERS
        }
        ActionCode.Departed -> {
            NotificationChannelInfo.CHANNEL_DEPARTURES_FLIGHT_DEPARTURED
        }
        ActionCode.Landed -> {
            NotificationChannelInfo.CHANNEL_ARRIVALS_FLIGHT_UPDATES_2
        }
    }

    /**
     * Using the notification id as the request code keeps one PendingIntent per notification.
     * FLAG_UPDATE_CURRENT refreshes the extras when a request code repeats, and FLAG_IMMUTABLE is
     * required on Android 12 and later.
     */
    private fun buildIntent(notificationId: Int, flightId: String?): PendingIntent {
        val intent = Intent(context, MainActivity::class.java).apply {
            // CLEAR_TOP removes any activities above an existing MainActivity instead of stacking
            // a new copy on top of them.
            flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
            putExtra("flightId", flightId)
        }
        return PendingIntent.getActivity(
            context, notificationId,
            intent, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )
    }

    /**
     * These keys must match the field names in the push data map exactly; a mismatch makes the
     * lookups return null.
     */
    companion object {
        private const val PUSH_GROUP = "flightDetails"
        private const val TITLE_KEY = "title"
        private const val TEXT_KEY = "body"
        private const val ACTION_CODE = "action-code"
        private const val FLIGHT_ID_KEY = "flight-id"
    }
}
