package com.brivirel.maps.google.entity

import com.brivirel.maps.commons.entity.Overlay
import com.google.android.gms.maps.model.GroundOverlay

class GoogleMapsOverlay(val googleOverlay: GroundOverlay) : Overlay() {

  /**
   * Opacity is passed straight through as the GroundOverlay transparency, with no inversion.
   */
  override var opacity: Float
    get() = googleOverlay.transparency
    set(value) {
      googleOverlay.transparency = value
    }

  override fun remove() = googleOverlay.remove()
}
