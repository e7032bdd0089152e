/*
 * Extension functions that let an AlarmManager schedule alarms through androidx
 * AlarmManagerCompat, which picks the platform call suited to the running API level.
 */
package com.brivirel.ktandroid.support.v4.app

import android.app.AlarmManager
import android.app.PendingIntent
import androidx.core.app.AlarmManagerCompat

/**
 * triggerTime is forwarded unchanged, and both PendingIntents must be non-null.
 */
fun AlarmManager.setAlarmClockCompat(triggerTime: Long, showIntent: PendingIntent, operation: PendingIntent) {
    AlarmManagerCompat.setAlarmClock(this, triggerTime, showIntent, operation)
}

/**
 * type is an AlarmManager alarm type, such as RTC_WAKEUP, and is passed through as given.
 */
fun AlarmManager.setAndAllowWhileIdleCompat(type: Int, triggerAtMillis: Long, operation: PendingIntent) {
    AlarmManagerCompat.setAndAllowWhileIdle(this, type, triggerAtMillis, operation)
}

fun AlarmManager.setExactCompat(type: Int, triggerAtMillis: Long, operation: PendingIntent) {
    AlarmManagerCompat.setExact(this, type, triggerAtMillis, operation)
}

fun AlarmManager.setExactAndAllowWhileIdleCompat(type: Int, triggerAtMillis: Long, operation: PendingIntent) {
    AlarmManagerCompat.setExactAndAllowWhileIdle(this, type, triggerAtMillis, operation)
}
