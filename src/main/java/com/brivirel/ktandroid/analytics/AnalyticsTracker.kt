/*
 * Contract for event sinks, plus the shared channel name constants.
 */
package com.brivirel.ktandroid.analytics

interface AnalyticsTracker {

    fun trackEvent(event: AnalyticsEvent)

    companion object {
        const val CHANNEL_DEFAULT = "default"
        const val CHANNEL_DEV = "dev"
    }
}
