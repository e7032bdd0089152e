/*
 * Builds the standard notification for an am4 push from its extras bundle. createNotification
 * first makes sure the channel exists. It then builds a tap intent that reopens the current top
 * activity, or the launch activity, carrying the push extras plus the session flag, and wraps that
 * intent in a PendingIntent. Title and text come from the bundle, and the small icon and optional
 * color come from manifest meta-data through NotificationUtils. The returned id is derived from
 * the title and text.
 */
package com.brivirel.am4.push.notification

import android.app.Activity
import android.app.Application
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import androidx.core.app.NotificationCompat
import androidx.core.content.ContextCompat
import com.brivirel.android.AppContext
import com.brivirel.android.sessiontracker.SessionTracker
import com.brivirel.device.info.ApplicationInfo
import java.util.Random

/**
 * Creates default notification.
 */
class DefaultNotificationFactory : NotificationFactory {

    private val context: Application get() = AppContext.app

    override fun createNotification(extras: Bundle): Am4Notification {
        val channelName = createNotificationChannel(ApplicationInfo.appName)

        val intent = getApplicationIntent(extras)
        // A random request code keeps each PendingIntent distinct, so FLAG_UPDATE_CURRENT does not
        // overwrite the extras of a notification that is still showing.
        val requestCode = Random().nextInt()
        val pendingIntent = PendingIntent.getActivity(context, requestCode, intent, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)
        val title = NotificationUtils.title(extras) ?: ""
        val message = NotificationUtils.message(extras) ?: ""

        val builder: NotificationCompat.Builder = NotificationCompat.Builder(context, channelName)
            .setSmallIcon()
            .setContentTitle(title)
            .setContentText(message)
            .setStyle(NotificationCompat.BigTextStyle().bigText(message))
            .setAutoCancel(true)
            .setContentIntent(pendingIntent)
            .setPriority(NotificationCompat.PRIORITY_HIGH)
            .setDefaults(0) // do not do any voices/vibration/sounds within default notification
            .setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
            .setGroup(ApplicationInfo.packageName + "." + ApplicationInfo.appName)

        // Pushes with the same title and message get the same id, so an identical repeat replaces
        // the earlier notification instead of adding another.
        val notificationId = (title + message).hashCode()
        return Am4Notification(notificationId, builder.build())
    }

    private fun getApplicationIntent(extras: Bundle?): Intent {
        val activity: Activity? = SessionTracker.getInstance().getTopActivity()
        val targetClass: Class<*>? = activity?.javaClass

        var intent = if (targetClass != null) Intent(context, targetClass) else null
        if (intent == null) {
            // Used when no activity is tracked on top; the launch activity of this package then
            // becomes the target.
            intent = context.packageManager.getLaunchIntentForPackage(context.packageName)!!
        }
        // CLEAR_TOP with SINGLE_TOP reuses an existing instance of the target activity, and
        // NEW_TASK is needed because the intent is started from outside an activity.
        intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or
            Intent.FLAG_ACTIVITY_SINGLE_TOP or
            Intent.FLAG_ACTIVITY_NEW_TASK
        if (extras != null) {
            // Adds the session flag to the same bundle before it is copied into the intent.
            NotificationUtils.fillAdditionalInfo(extras)
            intent.putExtras(extras)
        }

        return intent
    }

    private fun NotificationCompat.Builder.setSmallIcon(): NotificationCompat.Builder {
        val iconId = NotificationUtils.notificationIcon()
            ?: throw IllegalStateException("No com.brivirel.am4.notification_icon defined in manifest file")
        setSmallIcon(iconId)

        NotificationUtils.notificationColor()
            ?.let { setColor(ContextCompat.getColor(context, it)) }

        return this
    }

    private fun createNotificationChannel(appName: String): String {
        val channelName = NotificationUtils.notificationChannelName() ?: "$appName $AM4_CHANNEL_IDENTIFIER"
        val channelDescription: String? = NotificationUtils.notificationChannelDescription()

        // Before Android O there are no channels; the identifier is still passed to the builder,
        // which ignores it on those versions.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) return AM4_CHANNEL_IDENTIFIER

        val notificationChannel = NotificationChannel(
            AM4_CHANNEL_IDENTIFIER,
            channelName,
            NotificationManager.IMPORTANCE_HIGH
        ).apply {
            lockscreenVisibility = NotificationCompat.VISIBILITY_PUBLIC
            importance = NotificationManager.IMPORTANCE_HIGH
            channelDescription?.let { this.description = it }
        }

        val manager = AppContext.app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // Calling this again for an existing channel does not add a second one, so the same
        // identifier serves every push.
        manager.createNotificationChannel(notificationChannel)

        return AM4_CHANNEL_IDENTIFIER
    }

    companion object {
        /**
         * Used both as the channel id and as the suffix of the fallback channel name.
         */
        private const val AM4_CHANNEL_IDENTIFIER = "in app messages"
    }
}
