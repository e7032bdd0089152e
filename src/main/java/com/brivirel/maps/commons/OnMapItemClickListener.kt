package com.brivirel.maps.commons

/*
 * Defines a callback for map item clicks.
 */
interface OnMapItemClickListener {

  /**
   * Callback for map item clicks.
   *
   * @return true if the listener has consumed the event, false otherwise.
   */
  fun onMapItemClick(item: Any): Boolean
}
