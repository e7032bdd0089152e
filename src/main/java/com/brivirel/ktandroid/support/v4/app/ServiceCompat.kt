/*
 * Ends a Service's foreground state through ServiceCompat, by default detaching its notification.
 */
package com.brivirel.ktandroid.support.v4.app

import android.app.Service
import androidx.core.app.ServiceCompat

fun Service.stopForegroundCompat(flags: Int = Service.STOP_FOREGROUND_DETACH) {
    ServiceCompat.stopForeground(this, flags)
}
