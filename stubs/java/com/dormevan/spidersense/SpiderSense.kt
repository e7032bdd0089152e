// Stand-in for SpiderSense, the debug-event service whose uploader and backend can't be had here.
// Each event is written to the device log under its keywords instead of being uploaded.
package com.dormevan.spidersense

import android.util.Log
import com.dormevan.core.serialization.ErrorDetails
import com.dormevan.spidersense.logger.LogEvent

class SpiderSense internal constructor(private val name: String) {

    fun log(keywords: List<String>, threshold: LogEvent.Severity, message: String?, info: ErrorDetails) {
        val event = LogEvent(message, threshold, info)
        val priority =
            when (threshold) {
                LogEvent.Severity.INFO -> Log.INFO
                LogEvent.Severity.WARNING -> Log.WARN
                LogEvent.Severity.ERROR, LogEvent.Severity.CRITICAL -> Log.ERROR
            }
        Log.println(priority, name, "${keywords.joinToString(",")} ${event.message} ${event.details.toMap()}")
    }

    companion object {
        fun create(name: String): SpiderSense = SpiderSense(name)
    }
}
