package com.brivirel.ktandroid.support.v4.content

import android.content.Context
import androidx.core.app.NotificationManagerCompat
import androidx.core.hardware.display.DisplayManagerCompat
import androidx.core.hardware.fingerprint.FingerprintManagerCompat

/**
 *
 * @see DisplayManagerCompat.getInstance
 */
val Context.displaySerivceCompat: DisplayManagerCompat
    get() = DisplayManagerCompat.getInstance(this)

/**
 *
 * @see FingerprintManagerCompat.from
 */
val Context.fingerprintServiceCompat: FingerprintManagerCompat
    get() = FingerprintManagerCompat.from(this)

/**
 *
 * @see NotificationManagerCompat.from
 */
val Context.notificationServiceCompat: NotificationManagerCompat
    get() = NotificationManagerCompat.from(this)
