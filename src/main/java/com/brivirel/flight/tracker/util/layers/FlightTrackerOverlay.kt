package com.brivirel.flight.tracker.util.layers

import com.brivirel.maps.commons.entity.Overlay
import com.google.android.gms.maps.model.GroundOverlay

class FlightTrackerOverlay(
    private val googleOverlay: GroundOverlay
) : Overlay() {

    /**
     * Reads and writes the ground overlay's transparency directly under the opacity name.
     */
    override var opacity: Float
        get() = googleOverlay.transparency
        set(value) {
            googleOverlay.transparency = value
        }

    override fun remove() {
        googleOverlay.remove()
    }
}
