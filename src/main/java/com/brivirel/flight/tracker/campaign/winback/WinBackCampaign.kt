/*
 * Implements a campaign that, when executed, marks the win-back subscription screen as pending in
 * CampaignPreferences and posts a promotional notification that opens MainActivity with a
 * "winback" extra. Callers check isShouldHandleWinBack to decide whether to show that screen and
 * call closeCampaign to clear the flag. Nothing here resets winBackCampaignStarted, so it stays
 * true once execute has run. A session-tracker subscription made in init removes the posted
 * notification when certain session states arrive.
 */
package com.brivirel.flight.tracker.campaign.winback

import android.app.Notification
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.media.RingtoneManager
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import com.brivirel.android.sessiontracker.SessionTracker
import com.brivirel.flight.tracker.R
import com.brivirel.flight.tracker.campaign.Campaign
import com.brivirel.flight.tracker.campaign.CampaignPreferences
import com.brivirel.flight.tracker.push.channel.NotificationChannelInfo
import com.brivirel.flight.tracker.ui.activities.main.MainActivity

class WinBackCampaign(
    private val context: Context,
    private val campaignPreferences: CampaignPreferences
) : Campaign {

    companion object {
        /**
         * The tag and the id together identify the notification, so the cancel in init removes
         * exactly the one that execute posts.
         */
        private const val NOTIFICATION_TAG = "WinBack"
        /**
         * Also used as the PendingIntent request code in execute.
         */
        private const val NOTIFICATION_ID = 1001
    }

    /**
     * The subscription is made once for each instance and lasts from construction onward.
     */
    init {
        // Session tracker events 101 and 201 drop a pending win-back notification
        SessionTracker.getInstance().observeSessionState().subscribe {
            if (
                it == 101 ||
                it == 201
            ) {
                NotificationManagerCompat.from(context).cancel(NOTIFICATION_TAG, NOTIFICATION_ID)
            }
        }
    }

    /**
     * Reads the preference on every access, so it is true from execute until closeCampaign.
     */
    val isShouldHandleWinBack get() = campaignPreferences.needShowWinBackSubsScreen

    fun closeCampaign() {
        campaignPreferences.needShowWinBackSubsScreen = false
    }

    val winBackCampaignStarted get() = campaignPreferences.winBackCampaignStarted

    override fun execute() {
        // Both flags are stored before the notification is posted, so the pending screen is
        // recorded even if the user never taps the notification.
        campaignPreferences.needShowWinBackSubsScreen = true
        campaignPreferences.winBackCampaignStarted = true

        val targetIntent = Intent(context, MainActivity::class.java)
        targetIntent.flags = Intent.FLAG_ACTIVITY_CLEAR_TASK
        targetIntent.putExtra("winback", true)
        // FLAG_UPDATE_CURRENT makes a repeated execute refresh the extras of any existing
        // PendingIntent with the same request code. The mutability flag is required by recent
        // Android versions.
        val pendingIntent = PendingIntent.getActivity(
            context,
            NOTIFICATION_ID,
            targetIntent,
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )

        val notification = NotificationCompat.Builder(
            context,
            NotificationChannelInfo.CHANNEL_SPECIAL_OFFERS.id
        )
            .setSmallIcon(R.drawable.ic_small_notification)
            .setContentTitle(context.getString(R.string.notification_winback_title))
            .setContentText(context.getString(R.string.notification_winback_message))
            .setStyle(
                NotificationCompat.BigTextStyle()
                    .bigText(context.getString(R.string.notification_winback_message))
            )
            .setCategory(Notification.CATEGORY_PROMO)
            .setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
            .setAutoCancel(true)
            .setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION))
            .setContentIntent(pendingIntent)
            .build()

        // Posting with the same tag and id again replaces an earlier win-back notification instead
        // of adding a second one.
        NotificationManagerCompat.from(context).notify(
            NOTIFICATION_TAG,
            NOTIFICATION_ID,
            notification
        )
    }
}
