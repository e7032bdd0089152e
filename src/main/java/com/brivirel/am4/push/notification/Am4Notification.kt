/*
 * Pairs a built Android Notification with the id to post it under.
 */
package com.brivirel.am4.push.notification

import android.app.Notification

class Am4Notification(
    val id: Int,
    val notification: Notification
)
