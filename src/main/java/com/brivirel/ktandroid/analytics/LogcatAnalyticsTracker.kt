/*
 * Writes each event's toString form to Logcat at debug level under a fixed tag.
 */
package com.brivirel.ktandroid.analytics

import android.util.Log

class LogcatAnalyticsTracker : AnalyticsTracker {
    override fun trackEvent(event: AnalyticsEvent) {
        Log.d(TAG, "Analytics: $event")
    }

    private companion object {
        const val TAG = "LogcatAnalyticsTracker"
    }
}
