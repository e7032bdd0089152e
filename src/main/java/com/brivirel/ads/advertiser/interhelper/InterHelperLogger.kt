package com.brivirel.ads.advertiser.interhelper

import android.util.Log

/**
 * Log of the interstitial helper. Messages below the set level are dropped; debug by default.
 */
object InterHelperLogger {

    private const val TAG = "InterHelper"

    @Volatile
    private var logLevel = Log.DEBUG

    @JvmStatic
    fun setLogLevel(level: Int) {
        logLevel = level
    }

    fun debug(message: String) {
        if (logLevel <= Log.DEBUG) {
            Log.d(TAG, message)
        }
    }

    fun logState(state: State) {
        debug("[state] $state")
    }
}
