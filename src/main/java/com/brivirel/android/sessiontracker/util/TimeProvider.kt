/*
 * Gives a new Date and a new Calendar on every read, from one shared instance returned by
 * instance().
 */
package com.brivirel.android.sessiontracker.util

import java.util.Calendar
import java.util.Date

/**
 * The clock the session statistics count days with.
 */
open class TimeProvider {
    /**
     * Open so that a subclass can supply a fixed time.
     */
    open val date: Date
        get() = Date()

    open val calendar: Calendar
        get() = Calendar.getInstance()

    companion object {
        @Volatile
        private var instance: TimeProvider = TimeProvider()

        @JvmStatic
        fun instance(): TimeProvider = instance
    }
}
