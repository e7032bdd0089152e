/*
 * Fans an event out to trackers registered per channel: for each channel on the event, every
 * tracker listed under that channel receives the event.
 */
package com.brivirel.ktandroid.analytics

import com.brivirel.ktandroid.singletoneMap

class AnalyticsTrackerList(
    trackers: Map<String, Collection<AnalyticsTracker>>
) : AnalyticsTracker {

    constructor(
        tracker: AnalyticsTracker,
        channel: String = AnalyticsTracker.CHANNEL_DEFAULT
    ) : this(singletoneMap(channel, listOf(tracker)))

    private val trackers = buildMap {
        require(trackers.isNotEmpty()) { "Trackers is empty" }
        putAll(trackers)
    }

    override fun trackEvent(event: AnalyticsEvent) {
        for (channel in event.channels) {
            // Channels with no entry are skipped silently.
            trackers[channel]?.forEach { it.trackEvent(event) }
        }
    }

}
