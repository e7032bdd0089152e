package com.brivirel.maps.google.entity

import com.brivirel.maps.commons.entity.Overlay
import com.google.android.gms.maps.model.GroundOverlay

class GoogleMapsOverlay(val googleOverlay: GroundOverlay) : Overlay() {

  /**
   * Passed straight through as the GroundOverlay transparency, with no inversion.
   */
  override var transparency: Float
    get() = googleOverlay.transparency
    set(value) {
      googleOverlay.transparency = value
    }

  override fun remove() = googleOverlay.remove()
}
