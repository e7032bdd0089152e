/*
 * Mirrors debug and error messages to Timber and appends them to a per-day text file in the app's
 * external files directory, only while enabled is true. Each write finds the file name from the
 * current date and creates the file if it is missing. If creation fails, the entry goes to Timber
 * only. Error entries add the full stack trace after the message line.
 */
package com.brivirel.weatherlive.core.utils

import android.content.Context
import timber.log.Timber
import java.io.File
import java.io.PrintWriter
import java.io.StringWriter
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

object FileLogger {
    private val timeFormat = SimpleDateFormat("HH:mm", Locale.US)
    private lateinit var appContext: Context
    private var enabled = false

    private fun getCalendar(dayOffset: Int = 0): Calendar {
        val cal = Calendar.getInstance()
        cal.add(Calendar.DAY_OF_MONTH, dayOffset)
        return cal
    }

    private fun getLogFileName(calendar: Calendar = getCalendar()): String {
        // Calendar.MONTH counts from zero, so March 5 gives "2_5_log.txt". The name holds no year,
        // so the same date a year later appends to the same file.
        return calendar[Calendar.MONTH].toString() + "_" + calendar[Calendar.DAY_OF_MONTH] + "_log.txt"
    }

    private val logFile: File?
        get() {
            val extFile = File(appContext.getExternalFilesDir(null), getLogFileName())
            if (!extFile.exists() && !extFile.createNewFile()) {
                return null
            }
            return extFile
        }

    private val Throwable.stackTraceString: String
        get() {
            val sw = StringWriter(256)
            val pw = PrintWriter(sw, false)
            this.printStackTrace(pw)
            pw.flush()
            return sw.toString()
        }

    fun logDebug(tag: String, message: String) {
        if (!enabled) return
        Timber.tag(tag).d(message)
        val file = logFile ?: return
        file.appendText("${timeFormat.format(Date())} $tag: $message\n")
    }

    fun logError(tag: String, e: Throwable, message: String) {
        if (!enabled) return
        Timber.tag(tag).e(e, message)
        val file = logFile ?: return
        val stackTrace = e.stackTraceString
        file.appendText("${timeFormat.format(Date())} $tag: $message\n$stackTrace\n")
    }

    fun isEnabled(): Boolean = enabled
}
