/*
 * Wraps a Google ground overlay as the shared Overlay type, passing transparency changes and
 * removal straight to it.
 */
package com.brivirel.flight.tracker.util.layers

import com.brivirel.maps.commons.entity.Overlay
import com.google.android.gms.maps.model.GroundOverlay

class FlightTrackerOverlay(
    private val googleOverlay: GroundOverlay
) : Overlay() {

    /**
     * Reads and writes the ground overlay's transparency directly.
     */
    override var transparency: Float
        get() = googleOverlay.transparency
        set(value) {
            googleOverlay.transparency = value
        }

    override fun remove() {
        googleOverlay.remove()
    }
}
