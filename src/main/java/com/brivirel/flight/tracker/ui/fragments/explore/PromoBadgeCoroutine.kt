/*
 * When run, triggers the analytics spot named by AnalyticsSpot.PromoBadges through the fragment's
 * injet.
 */
package com.brivirel.flight.tracker.ui.fragments.explore

import com.brivirel.flight.tracker.platforms.AnalyticsSpot

private class PromoBadgeCoroutine(private val fragment: ExploreMapFragment) {
    suspend fun run() {
        fragment.injet.triggerSpot(AnalyticsSpot.PromoBadges.spotName)
    }
}
