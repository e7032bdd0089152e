package com.brivirel.ktandroid.app.intent

import android.content.Intent
import android.net.Uri
import android.provider.AlarmClock

/**
 * This class represents intents that can be sent to on-device Alarm Clock App (optional)
 * to create alarms, timers and show existing alarms and timers.
 */
object AlarmClockIntents {

    /**
     * Creates alarm intent.
     *
     * Set [skipUi] to true in order to create the alarm defined by this intent without
     * displaying any confirmation UI. Clock app is responsible for issuing a
     * final confirmation to the user when this extra is True. The default value
     * of this extra is False, implying that the creation of an alarm via this intent
     * should be accompanied with some confirmation from the user.
     *
     * @param hour  0 to 23 (hour of the day in 24 hours format). Value -1 means no hour is specified.
     * @param minutes 0 to 59. Value -1 means no minutes is specified.
     * @param message The ALARM MESSAGE. An app can include this extra to specify the message to display when the alarm fires. This extra is optional and an alarm is set even if a message is not specified. Null value means no message is specified.
     * @param skipUi `true` if it is not necessary to confirm the setting of this alarm.
     */
    fun createAlarm(
        hour: Int = -1,
        minutes: Int = -1,
        message: CharSequence? = null,
        skipUi: Boolean = false
    ): Intent {
        // Hour, minutes and EXTRA_SKIP_UI are always put, so the defaults send -1 for both time
        // fields and false for skipUi. Only the message depends on its value.
        return Intent(AlarmClock.ACTION_SET_ALARM)
            .putExtra(AlarmClock.EXTRA_HOUR, hour)
            .putExtra(AlarmClock.EXTRA_MINUTES, minutes)
            .putExtra(AlarmClock.EXTRA_SKIP_UI, skipUi)
            .also {
                // With a null message the extra is left out entirely rather than put as null. An
                // empty string is still put.
                if (message != null) {
                    it.putExtra(AlarmClock.EXTRA_MESSAGE, message)
                }
            }
    }

    /**
     * Creates alarm intent.
     *
     * Set [skipUi] to true in order to create the alarm defined by this intent without
     * displaying any confirmation UI. Clock app is responsible for issuing a
     * final confirmation to the user when this extra is True. The default value
     * of this extra is False, implying that the creation of an alarm via this intent
     * should be accompanied with some confirmation from the user.
     *
     * @param hour  0 to 23 (hour of the day in 24 hours format). A value of -1 means no hour is specified.
     * @param minutes 0 to 59. A value of -1 means no minutes is specified.
     * @param message The ALARM MESSAGE. An app can include this extra to specify the message to display when the alarm fires. This extra is optional and an alarm is set even if a message is not specified. Null value means no message is specified.
     * @param ringtone The URI of a sound to be used as the alarm's ringtone. An app can specify the ringtone to used for this alarm by passing a ringtone URI via this extra. The URI must reference the ringtone by its internal URI (that is, one of the URIs exported by the RingtoneManager). If this extra is omitted, the user's default alarm sound is used.
     * @param vibrate Control whether or not the alarm should vibrate.
     * @param days   The days of the week for which the alarm is to be enabled. An app can specify this extra and thereby make an alarm recurring (once it fires) rather than one-shot. If this extra is omitted, then the alarm is non-recurring. This extra must be a valid [ArrayList] of [Calendar] day integers, such as [Calendar.SUNDAY] or [Calendar.MONDAY].
     * @param skipUi `true` if it is not necessary to confirm the setting of this alarm.
     */
    fun createAlarm(
        hour: Int = -1,
        minutes: Int = -1,
        days: List<Int>? = null,
        message: CharSequence? = null,
        ringtone: Uri? = null,
        vibrate: Boolean = true,
        skipUi: Boolean = false
    ): Intent {
        // This builds on the four-argument overload, so hour, minutes, message and skipUi are put
        // exactly as there. EXTRA_VIBRATE is always put and defaults to true.
        return createAlarm(hour, minutes, message, skipUi)
            .putExtra(AlarmClock.EXTRA_VIBRATE, vibrate)
            .also {
                if (days != null) {
                    // The days are copied into a new ArrayList, so later changes to the caller's
                    // list don't reach the intent. An empty list is still put.
                    it.putExtra(AlarmClock.EXTRA_DAYS, ArrayList(days))
                }
            }
            .also {
                // A null ringtone leaves the extra out, so the clock app uses its default alarm
                // sound.
                if (ringtone != null) {
                    it.putExtra(AlarmClock.EXTRA_RINGTONE, ringtone)
                }
            }
    }

    /**
     * Creates timer intent.
     *
     * Set [skipUi] to true in order to create the timer defined by this intent without
     * displaying any confirmation UI. The default value of this extra is False, implying that the creation
     * of a timer via this intent should be accompanied with some confirmation from the user.
     *
     * @param length The length, in seconds, of the timer. Must be a positive integer.
     * @param message The message to associate with the timer. An app can include this extra to specify the message to display when the timer fires. This extra is optional and a timer is set even if a message is not specified.
     * @param skipUi `true` if it is not necessary to confirm the setting of this timer.
     */
    fun createTimer(length: Int, message: CharSequence? = null, skipUi: Boolean = false): Intent {
        // Zero or a negative length throws IllegalArgumentException before any intent is built.
        // For example, 90 means a minute and a half.
        require(length > 0) { "Length of timer must be positive value" }
        return Intent(AlarmClock.ACTION_SET_TIMER)
            .putExtra(AlarmClock.EXTRA_LENGTH, length)
            .putExtra(AlarmClock.EXTRA_SKIP_UI, skipUi)
            .also {
                if (message != null) {
                    it.putExtra(AlarmClock.EXTRA_MESSAGE, message)
                }
            }
    }

    /**
     * Alarm Clock Alarms
     *
     * An app can request that a user can see a list of all alarms set on the device.
     */
    fun showAlarms(): Intent = Intent(AlarmClock.ACTION_SHOW_ALARMS)

    /**
     * Alarm Clock Timers
     *
     * An app can request that a user can see the list of timers.
     */
    fun showTimers(): Intent = Intent(AlarmClock.ACTION_SHOW_TIMERS)
}
