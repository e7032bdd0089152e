package com.brivirel.am4.push.notification

import android.os.Bundle

/**
 * Creates notifications from push notification bundles.
 * @see DefaultNotificationFactory
 */
interface NotificationFactory {

    /**
     * Creates notification with desired content from push data.
     * Consists of push notification [id] and real [notification].
     */
    fun createNotification(extras: Bundle): Am4Notification

}
