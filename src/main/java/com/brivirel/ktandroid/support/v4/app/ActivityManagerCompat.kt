/*
 * A member-style wrapper around ActivityManagerCompat's low-RAM device check.
 */
package com.brivirel.ktandroid.support.v4.app

import android.app.ActivityManager
import androidx.core.app.ActivityManagerCompat

fun ActivityManager.isLowRamDeviceCompat() = ActivityManagerCompat.isLowRamDevice(this)
