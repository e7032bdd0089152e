package com.brivirel.maps.commons

/**
 * Interface definition for a callback to be invoked when the map is idle.
 */
interface OnMapCameraIdleListener {

  /**
   * Called when the map has become idle after being moved or zoomed.
   */
  fun onMapCameraIdle()
}
