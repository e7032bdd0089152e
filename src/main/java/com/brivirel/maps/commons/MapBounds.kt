/*
 * A bounding box with an optional pixel size and padding, used for camera fits.
 */
package com.brivirel.maps.commons

data class MapBounds(
    val boundingBox: BoundingBox,
    val width: Int = UNSPECIFIED_SIZE,
    val height: Int = UNSPECIFIED_SIZE,
    val padding: Int = 0,
) {

  companion object {
    const val UNSPECIFIED_SIZE = -1
  }
}
