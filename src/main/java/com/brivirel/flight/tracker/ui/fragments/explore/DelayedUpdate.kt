/*
 * Waits briefly, then reports the fragment's selected flight and airport to the explore view
 * model. It also passes whether the selected map marker is hidden behind the content layout,
 * together with the current map zoom.
 */
package com.brivirel.flight.tracker.ui.fragments.explore

import kotlinx.coroutines.delay

private class DelayedUpdate(
    private val fragment: ExploreMapFragment,
    private val force: Boolean
) {
    suspend fun run() {
        // The 50 ms pause means contentLayout.y is read after the delay, not at launch.
        delay(50)
        fragment.run {
            // This is false when flightsMapFragment is null, and in that case the zoom passed
            // below is null too.
            val updForLancFlightZoom =
                flightsMapFragment?.isSelectedMarkerObscured(binding.contentLayout.y.toInt())
                    ?: false
            exploreViewModel.onFlightSelected(
                flightData,
                airport,
                updForLancFlightZoom,
                force,
                flightsMapFragment?.currentZoom
            )
        }
    }
}
