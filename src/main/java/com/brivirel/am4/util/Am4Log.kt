/*
 * Passes messages to Android Log under the tag AM4. The exception is http, which logs at debug
 * level under AM4Http so those lines can be filtered apart.
 */
package com.brivirel.am4.util

import android.util.Log

/**
 * Debug log of the am4 SDK's own work (sessions, choosers, network).
 */
object Am4Log {

    private const val TAG = "AM4"
    private const val HTTP_TAG = "AM4Http"

    fun d(message: String) {
        Log.d(TAG, message)
    }

    fun i(message: String) {
        Log.i(TAG, message)
    }

    fun w(message: String) {
        Log.w(TAG, message)
    }

    @JvmOverloads
    fun e(message: String, throwable: Throwable? = null) {
        Log.e(TAG, message, throwable)
    }

    fun http(message: String) {
        Log.d(HTTP_TAG, message)
    }
}
