/*
 * Routes incoming FCM data messages and notification taps for am4. handle checks the source key,
 * copies each data entry into a Bundle, builds a notification with the factory from
 * SessionManager.config or with DefaultNotificationFactory, and posts it under the factory's id.
 * init registers MarketingLifecycleCallbacks, which call handleClicked when an activity resumes
 * with an unprocessed am4 payload. handleClicked activates the spot if one is present and reports
 * the open to BigFootAnalytics. defineToken stores the FCM token as a user property.
 */
package com.brivirel.am4.push

import android.app.Application
import android.os.Bundle
import androidx.core.app.NotificationManagerCompat
import com.brivirel.am4.AppMessages4
import com.brivirel.am4.SessionManager
import com.brivirel.am4.bigfoot.BigFootAnalytics
import com.brivirel.am4.core.UserPropertiesKeys
import com.brivirel.am4.push.notification.DefaultNotificationFactory
import com.brivirel.am4.push.notification.MarketingLifecycleCallbacks
import com.brivirel.am4.push.notification.NotificationUtils
import com.brivirel.am4.util.Am4Log
import com.brivirel.android.AppContext
import com.google.firebase.messaging.RemoteMessage

object AppMessages4PushService {

    private val context: Application
        get() = AppContext.app

    @Suppress("DEPRECATION")
    internal fun init() {
        context.registerActivityLifecycleCallbacks(
            MarketingLifecycleCallbacks(context)
        )
    }

    fun defineToken(token: String) {
        AppMessages4.setUserProperty(UserPropertiesKeys.fcmToken, token)
    }

    /** Returns true, if `message` handled. */
    fun handle(message: RemoteMessage): Boolean {
        // Messages from other senders return false so the caller can handle them; a message with
        // no source key also fails this check.
        if (message.data[NotificationUtils.KEY_SOURCE] != NotificationUtils.AM4_SOURCE) return false

        val extras = Bundle().let {
            message.data.forEach { (key: String, value: String) -> it.putString(key, value) }
            it
        }

        // A custom factory from the session config takes precedence; otherwise a new
        // DefaultNotificationFactory is made for each message.
        val factory = SessionManager.config.notificationFactory ?: DefaultNotificationFactory()
        val notification = factory.createNotification(extras)

        // Posting with an id that is already on screen replaces that notification.
        NotificationManagerCompat.from(context)
            .notify(notification.id, notification.notification)

        return true
    }

    fun handleClicked(extras: Bundle?, isSessionSource: Boolean = true) {
        val spot = NotificationUtils.spot(extras)
        if (spot != null) {
            Am4Log.d("Spot extracted from application launch options: spot=$spot")
            AppMessages4.activate(spot)
        }

        // report to bigfoot
        BigFootAnalytics.pushOpened(
            spot = NotificationUtils.spot(extras),
            campaignId = NotificationUtils.campaignId(extras),
            campaignName = NotificationUtils.campaignName(extras),
            isSessionSource = isSessionSource
        )
    }
}
