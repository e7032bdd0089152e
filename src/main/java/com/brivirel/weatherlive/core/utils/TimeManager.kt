/*
 * Keeps an offset between server-supplied UTC time and the device clock, and applies it when
 * reporting current time or converting server timestamps. correctTime records a server time, an
 * offset rounded to whole seconds and a SystemClock.elapsedRealtime anchor. onDeviceTimeChanged
 * uses that anchor to recompute the offset after the wall clock moves. Both paths store state and
 * log through updateTimeState. Until correctTime has run once, the state stays UNDEFINED and
 * currentTimeMillis returns the plain device clock.
 */
package com.brivirel.weatherlive.core.utils

import android.content.Intent
import android.os.SystemClock
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.concurrent.TimeUnit
import kotlin.math.abs
import timber.log.Timber

/**
 * Provides information about time on the server
 * on demand.
 *
 */
class TimeManager private constructor() {
    /**
     * With the default true, both accessors apply timeCorrection; with false they return times
     * unchanged.
     */
    data class TimeManagerConfig(
        var useServerTimeCorrection: Boolean = true
    )

    private enum class TimeState {
        UNDEFINED, SYNCHRONIZED
    }

    private var timeManagerConfig = TimeManagerConfig()

    /**
     * Stores the difference between time on the server
     * and on the device, measured in `milliseconds`.
     * Positive value means that server time is ahead
     * of device time.
     */
    private var timeCorrection = 0L
    /**
     * Server time and monotonic clock reading taken at the same moment, the anchor used by
     * onDeviceTimeChanged.
     */
    private var lastElapsedRealTime = 0L
    private var lastUtcTime = 0L
    private var timeState = TimeState.UNDEFINED

    private val isSynchronized
        get() = timeState == TimeState.SYNCHRONIZED

    @Synchronized
    fun onDeviceTimeChanged() {
        // Without a prior correctTime there is no server anchor to extrapolate from.
        if (!isSynchronized) {
            return
        }
        //Validate current time state
        val elapsedRealTime = SystemClock.elapsedRealtime()
        val elapsedRealTimeDiff = elapsedRealTime - lastElapsedRealTime
        // Server time is estimated from monotonic elapsed time, which ignores wall-clock changes;
        // e.g. anchor 1,000,000 plus 5,000 elapsed gives 1,005,000, and a device clock now reading
        // 1,065,000 yields a correction of -60,000.
        val utcTime = lastUtcTime + elapsedRealTimeDiff
        val timeCorrection = utcTime - System.currentTimeMillis()
        updateTimeState(
            timeUtc = utcTime,
            elapsedRealTime = elapsedRealTime,
            timeCorrection = timeCorrection
        )
    }

    @Synchronized
    fun correctTime(time: Long, timeUnit: TimeUnit) {
        val now = System.currentTimeMillis()
        val elapsedRealTime = SystemClock.elapsedRealtime()
        val utcTime = timeUnit.toMillis(time)
        val timeCorrection = utcTime - now
        // set correction with second accuracy
        val timeCorrectionS = timeCorrection - timeCorrection % TimeUnit.SECONDS.toMillis(1)
        updateTimeState(
            timeUtc = utcTime,
            elapsedRealTime = elapsedRealTime,
            timeCorrection = timeCorrectionS
        )
    }

    @Synchronized
    private fun updateTimeState(timeUtc: Long, elapsedRealTime: Long, timeCorrection: Long) {
        // Old values are captured before being overwritten, for the log and the change check
        // below.
        val oldTimeOffset = this.timeCorrection
        val previousState = timeState
        lastUtcTime = timeUtc
        lastElapsedRealTime = elapsedRealTime
        this.timeCorrection = timeCorrection
        timeState = TimeState.SYNCHRONIZED
        val now = System.currentTimeMillis()
        Timber.d(
            LOG_TEMPLATE,
            previousState.toString(),
            timeState.toString(),
            DATE_FORMAT.format(lastUtcTime),
            lastUtcTime,
            DATE_FORMAT.format(now),
            now,
            TimeUnit.MILLISECONDS.toSeconds(this.timeCorrection),
            this.timeCorrection
        )
        // Only shifts above 30 seconds are logged; e.g. an old offset of 0 and a new one of 45,000
        // ms triggers it.
        if (abs(oldTimeOffset - this.timeCorrection) > DIFF_TIME_TRIGGER) {
            Timber.d("timeCorrection changed -> invalidate")
        }
    }

    private fun notifyTimeChanged() {
        val broadcastIntent = Intent(ACTION_TIME_CHANGED)
    }

    fun getDeviceTimeFromUtc(time: Long): Long {
        return if (timeManagerConfig.useServerTimeCorrection) {
            // Before any sync timeCorrection is 0, so the time passes through unchanged.
            time - timeCorrection
        } else {
            time
        }
    }

    fun currentTimeMillis(): Long {
        // Unlike getDeviceTimeFromUtc, this also requires a completed sync before adding the
        // offset.
        return if (timeState == TimeState.SYNCHRONIZED && timeManagerConfig.useServerTimeCorrection) {
            System.currentTimeMillis() + timeCorrection
        } else {
            System.currentTimeMillis()
        }
    }


    companion object {
        const val ACTION_TIME_CHANGED = "com.brivirel.weatherlive.TIME_CHANGED"

        private const val LOG_TEMPLATE = "Time state changed: %s->%s\n" +
                "UTC time: %s (%d ms)\n" +
                "Device time: %s (%d ms\n" +
                "Time correction: %d min (%d ms)"

        /**
         * Shared instance; the constructor is private.
         */
        val single = TimeManager()

        private val DATE_FORMAT = SimpleDateFormat("HH:mm:ss", Locale.US)
        private val DIFF_TIME_TRIGGER = TimeUnit.SECONDS.toMillis(30)
    }
}
