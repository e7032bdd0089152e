package com.brivirel.flight.tracker.util.layers

import com.brivirel.maps.commons.entity.MapEntity
import com.google.android.gms.maps.model.GroundOverlay

/**
 * A tile drawn on the Google map as a ground overlay; the map gives no overlay back when it could
 * not add one, and then there is nothing to change or remove.
 */
class GroundOverlayEntity(private val overlay: GroundOverlay?) : MapEntity {
    override fun setTransparency(transparency: Float) {
        overlay?.transparency = transparency
    }

    override fun remove() {
        overlay?.remove()
    }
}
