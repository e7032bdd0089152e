package com.brivirel.flight.tracker.util

import android.os.SystemClock
import timber.log.Timber

/**
 * Runs the block and logs, under this label, how long it took.
 */
inline fun <T> String.measureExecutionTime(block: () -> T): T {
    val start = SystemClock.elapsedRealtime()
    val result = block()
    Timber.d("%s took %d ms", this, SystemClock.elapsedRealtime() - start)
    return result
}
