/*
 * Collects points into the smallest box that covers them, and lets the longitude span cross the
 * antimeridian. It then packs that box with size and padding into a MapBounds. Calls to include,
 * size and padding may come in any order. build needs at least one included point and leaves the
 * state as it was.
 */
package com.brivirel.maps.commons

class MapBoundsBuilder {

  /**
   * The infinite starting values let the first included latitude become both edges.
   */
  private var southWestLatitude: Double = Double.POSITIVE_INFINITY
  private var northEastLatitude: Double = Double.NEGATIVE_INFINITY
  /**
   * NaN means that no point has been included yet.
   */
  private var southWestLongitude: Double = Double.NaN
  private var northEastLongitude: Double = Double.NaN

  private var padding: Int = 0
  private var width: Int = MapBounds.UNSPECIFIED_SIZE
  private var height: Int = MapBounds.UNSPECIFIED_SIZE

  fun include(latitude: Double, longitude: Double): MapBoundsBuilder {
    southWestLatitude = minOf(southWestLatitude, latitude)
    northEastLatitude = maxOf(northEastLatitude, latitude)

    if (southWestLongitude.isNaN()) {
      southWestLongitude = longitude
      northEastLongitude = longitude
    } else {
      if (!withinBounds(longitude)) {
        // The edge that needs fewer degrees is extended. For example, with a span of 170..175,
        // including -175 costs 345 degrees westward but only 10 eastward, so the east edge becomes
        // -175 and the span wraps.
        if (degreeDifference(southWestLongitude, longitude) <
          degreeDifference(
              longitude,
              northEastLongitude,
          )
        ) {
          southWestLongitude = longitude
        } else {
          northEastLongitude = longitude
        }
      }
    }

    return this
  }

  private fun withinBounds(longitude: Double): Boolean {
    val westLng = southWestLongitude
    val eastLng = northEastLongitude
    return if (westLng <= eastLng) {
      longitude >= westLng && longitude <= eastLng
    } else {
      // International Date Line
      westLng <= longitude || longitude <= eastLng
    }
  }

  fun size(width: Int, height: Int): MapBoundsBuilder {
    this.width = width
    this.height = height
    return this
  }

  fun padding(padding: Int): MapBoundsBuilder {
    this.padding = padding
    return this
  }

  fun build(): MapBounds {
    if (southWestLongitude.isNaN()) throw IllegalStateException("No included points")
    val boundingBox = BoundingBox(
        northEastLatitude = northEastLatitude,
        northEastLongitude = northEastLongitude,
        southWestLatitude = southWestLatitude,
        southWestLongitude = southWestLongitude,
    )
    return MapBounds(boundingBox, width, height, padding)
  }

  private fun degreeDifference(first: Double, second: Double): Double {
    // For inputs in -180..180, adding 360 keeps the dividend nonnegative, so the result falls in 0
    // up to 360.
    return ((first - second) + 360) % 360
  }
}
