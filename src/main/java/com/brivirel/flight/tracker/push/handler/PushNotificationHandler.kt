/*
 * Turns incoming Firebase data messages into system notifications. handleRemoteMessage checks
 * notification permission, reads the action code and resolves it to a NotificationEventType. It
 * maps that event to a channel and asks NotificationsManager whether the channel's type is
 * enabled. It then builds a deep-link PendingIntent into MainActivity and posts the notification
 * under a fixed tag with a per-message id. Dependencies come from Koin on first use.
 */
package com.brivirel.flight.tracker.push.handler

import android.app.PendingIntent
import android.content.Context
import android.media.RingtoneManager
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.navigation.NavDeepLinkBuilder
import com.brivirel.flight.tracker.NavigationIds
import com.brivirel.flight.tracker.ResourceIds
import com.brivirel.flight.tracker.TrackerDrawables
import com.brivirel.flight.tracker.push.NotificationPermissionManager
import com.brivirel.flight.tracker.push.NotificationsManager
import com.brivirel.flight.tracker.push.channel.NotificationChannelInfo
import com.brivirel.flight.tracker.push.channel.toInfo
import com.brivirel.flight.tracker.storage.pref.PushTokenPreferences
import com.brivirel.flight.tracker.ui.activities.main.MainActivity
import com.brivirel.flight.tracker.ui.fragments.flights.favorite.MyFlightsFragmentArgs
import com.brivirel.flight.tracker.ui.fragments.settings.notifications.SettingsNotificationsFragmentArgs
import com.google.firebase.messaging.RemoteMessage
import org.koin.core.component.KoinComponent
import timber.log.Timber

class PushNotificationHandler(private val context: Context) : KoinComponent {
    companion object {
        /**
         * Serves both as the key for the id counter and as the notify tag; the system identifies a
         * notification by tag plus id, so a repeated id under this tag replaces the earlier
         * notification.
         */
        private const val NOTIFICATION_TAG = "flightDetails"
        /**
         * Keys into RemoteMessage.data; a missing title or body leaves that text null, and a
         * missing flight id is passed on as null.
         */
        private const val KEY_ACTION_CODE = "action-code"
        private const val KEY_FLIGHT_ID = "flight-id"
        private const val KEY_TITLE = "title"
        private const val KEY_BODY = "body"
    }

    /**
     * Lazy, so nothing is fetched from Koin until a message is actually handled.
     */
    private val prefs by lazy { getKoin().get<PushTokenPreferences>() }
    private val pushManager by lazy { getKoin().get<NotificationsManager>() }
    private val pushSettingsLazy by lazy { getKoin().get<NotificationPermissionManager>() }

    fun handleRemoteMessage(push: RemoteMessage) {
        // Without permission the message is dropped silently and no id is drawn from the counter.
        if (pushSettingsLazy.hasNotificationPermission()) {
            push.data.forEach {
                Timber.tag("PUSH_TEST").d("${it.key} ${it.value}")
            }
            // Each notification gets its own id from a stored counter
            val messageIdInt = prefs.generateUniquePushId(NOTIFICATION_TAG)

            // The id above is drawn before this check, so a message dropped here or later still
            // advances the counter.
            val code = push.data[KEY_ACTION_CODE] ?: return

            // An unrecognised code drops the message.
            val action = findActionByCode(code) ?: return

            // Called before the type check so that the check sees whatever this updates.
            pushManager.updatePremiumChannels()
            // Maps the event to a channel, then the channel to its notification type. A disabled
            // type drops the message.
            if (!pushManager.isNotificationTypeEnabled(action.toChannel().toInfo())) {
                return
            }

            // EnableFlightUpdates opens the notification settings screen; every other event opens
            // the flights screen for the message's flight id.
            val pendingIntent = if (action == NotificationEventType.EnableFlightUpdates) {
                buildSettingsIntent()
            } else {
                val flightId = push.data[KEY_FLIGHT_ID]
                buildFlightDetailsIntent(flightId)
            }
            // The channel id decides which system channel and settings apply, and setGroup bundles
            // notifications sharing that channel's group; BigTextStyle repeats the body so long
            // text can expand.
            val notification = NotificationCompat.Builder(context, action.toChannel().id)
                .setSmallIcon(TrackerDrawables.notificationIcon)
                .setContentTitle(push.data[KEY_TITLE])
                .setContentText(push.data[KEY_BODY])
                .setGroup(action.toChannel().groupId)
                .setStyle(
                    NotificationCompat.BigTextStyle()
                        .bigText(push.getData()[KEY_BODY])
                )
                .setCategory(NotificationCompat.CATEGORY_MESSAGE)
                .setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
                .setAutoCancel(true)
                .setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION))
                .setContentIntent(pendingIntent)
                .build()

            // Posting with the tag means this notification can later be found or cancelled by the
            // tag and id together.
            NotificationManagerCompat.from(context)
                .notify(NOTIFICATION_TAG, messageIdInt, notification)
        }
    }

    /**
     * Builds a back stack through the main graph into myFlightsFragment, hosted by MainActivity,
     * carrying the possibly null flight id.
     */
    private fun buildFlightDetailsIntent(flightId: String?): PendingIntent {
        return NavDeepLinkBuilder(context)
            .setGraph(NavigationIds.mainGraph)
            .setDestination(ResourceIds.myFlightsFragment)
            .setArguments(MyFlightsFragmentArgs(flightId, true).toBundle())
            .setComponentName(MainActivity::class.java)
            .createPendingIntent()
    }

    /**
     * Same deep-link construction as the flights intent, but targeting the notification settings
     * fragment.
     */
    private fun buildSettingsIntent(): PendingIntent {
        return NavDeepLinkBuilder(context)
            .setGraph(NavigationIds.mainGraph)
            .setDestination(ResourceIds.settingsNotificationsFragment)
            .setArguments(SettingsNotificationsFragmentArgs(true).toBundle())
            .setComponentName(MainActivity::class.java)
            .createPendingIntent()
    }

    /**
     * Exhaustive mapping from event to channel, which supplies both the enabled check and the
     * channel id. For example, Landed goes to CHANNEL_ARRIVALS_FLIGHT_UPDATES_2 rather than the
     * main arrivals channel, and EnableFlightUpdates follows the special-offers channel.
     */
    private fun NotificationEventType.toChannel(): NotificationChannelInfo = when (this) {
        NotificationEventType.NewDepartureGate,
        NotificationEventType.NewDepartureTime,
        NotificationEventType.NewDepartureTerminal,
        NotificationEventType.Cancelled -> NotificationChannelInfo.CHANNEL_DEPARTURES_FLIGHT_UPDATES

        NotificationEventType.NewArrivalGate,
        NotificationEventType.NewArrivalTerminal,
        NotificationEventType.NewArrivalTime -> NotificationChannelInfo.CHANNEL_ARRIVALS_FLIGHT_UPDATES

        NotificationEventType.OnlineCheckinEnd,
        NotificationEventType.OnlineCheckinStart -> NotificationChannelInfo.CHANNEL_DEPARTURES_FLIGHT_CHECKIN

        NotificationEventType.DepartsRemind,
        NotificationEventType.BoardingEnd,
        NotificationEventType.CheckinEnd -> NotificationChannelInfo.CHANNEL_DEPARTURES_FLIGHT_REMINDERS

        NotificationEventType.Departed -> NotificationChannelInfo.CHANNEL_DEPARTURES_FLIGHT_DEPARTURED

        NotificationEventType.Landed -> NotificationChannelInfo.CHANNEL_ARRIVALS_FLIGHT_UPDATES_2

        NotificationEventType.EnableFlightUpdates -> NotificationChannelInfo.CHANNEL_SPECIAL_OFFERS
    }
}
