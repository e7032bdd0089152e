/*
 * At app start, creates one notification channel per NotificationChannelInfo entry, copying its
 * id, name, importance, optional description and vibration and sound settings.
 */
package com.brivirel.flight.tracker.push.channel

import android.app.Application
import android.app.NotificationChannel
import android.content.Context
import android.os.Build
import androidx.core.app.NotificationManagerCompat
import com.brivirel.flight.tracker.appcomponent.AppComponent

class NotificationChannelAppComponent : AppComponent {

    override fun onCreate(app: Application) {
        // Channels exist only from API 26, so older devices skip this step entirely.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val channels = NotificationChannelInfo.values()
                .map { mapInfoToChannel(app, it) }

            val notificationManager = NotificationManagerCompat.from(app)
            // Re-creating a channel with an existing id keeps the settings the user chose, so this
            // runs again on every start.
            notificationManager.createNotificationChannels(channels)
        }
    }

    private fun mapInfoToChannel(context: Context, info: NotificationChannelInfo): NotificationChannel {
        return NotificationChannel(
            info.id,
            context.getString(info.channelName),
            info.channelImportance
        ).apply {
            if (info.channelDescription != null) {
                description = context.getString(info.channelDescription)
            }
            enableVibration(info.enableVibration)
            // Sound is only cleared when disabled; otherwise the channel keeps the default sound.
            if (!info.enableSound) {
                setSound(null, null)
            }
        }
    }

}
