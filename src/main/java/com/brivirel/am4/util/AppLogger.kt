package com.brivirel.am4.util

import android.util.Log

/**
 * Log of the campaign engine's decisions (rules, choices), kept apart from Am4Log's debug output.
 */
object AppLogger {

    private const val TAG = "AM4App"

    fun log(message: String) {
        Log.i(TAG, message)
    }

    fun warning(message: String) {
        Log.w(TAG, message)
    }

    fun error(message: String) {
        Log.e(TAG, message)
    }

    fun logError(message: String, throwable: Throwable? = null) {
        Log.e(TAG, message, throwable)
    }
}
