/*
 * Spherical-earth helpers for distance, Web Mercator tile indexing at integer zoom, a hash of a
 * coordinate pair, and overlap tests for boxes that may cross the antimeridian. Tile functions
 * convert both ways, and tileToBounds joins the reverse conversions into a box.
 */
package com.brivirel.maps.commons

import kotlin.math.PI
import kotlin.math.asin
import kotlin.math.atan
import kotlin.math.cos
import kotlin.math.exp
import kotlin.math.floor
import kotlin.math.ln
import kotlin.math.pow
import kotlin.math.sin
import kotlin.math.sqrt
import kotlin.math.tan

object GeoMath {

  const val EARTH_RADIUS_IN_METERS = 6371009.0

  // Haversine formula
  fun distanceInMeters(
      fromLat: Double,
      fromLon: Double,
      toLat: Double,
      toLon: Double,
  ): Double {
    val fromLatRad = Math.toRadians(fromLat)
    val toLatRad = Math.toRadians(toLat)
    // The differences are squared inside sine, so swapping from and to does not change the result.
    val dLat = fromLatRad - toLatRad
    val dLon = Math.toRadians(fromLon) - Math.toRadians(toLon)
    return 2 * asin(
        sqrt(
            sin(dLat * 0.5).pow(2.0) +
                sin(dLon * 0.5).pow(2.0) * cos(fromLatRad) * cos(toLatRad)
        )
    ) * EARTH_RADIUS_IN_METERS
  }

  fun latToTile(latitude: Double, zoom: Int): Int {
    // Example at zoom 1: latitude 0 gives ln(0 + 1) = 0, then (1 - 0) / 2 * 2 = 1, which is the
    // southern of the two rows.
    return (
            floor(
                (1 - ln(tan(Math.toRadians(latitude)) + 1 / cos(Math.toRadians(latitude))) / PI) / 2 * (1 shl zoom)
            )
            ).toInt()
  }

  fun lonToTile(longitude: Double, zoom: Int): Int {
    return floor((longitude + 180) / 360 * (1 shl zoom)).toInt()
  }

  fun tileToLat(y: Int, zoom: Int): Double {
    val n = PI - 2.0 * PI * y / (1 shl zoom)
    // Computes atan(sinh(n)) in degrees, so y = 0 gives the grid's top edge, about 85.05 degrees.
    return (180.0 / PI * atan((exp(n) - exp(-n)) * 0.5))
  }

  fun tileToLon(x: Int, zoom: Int): Double {
    return x / (1 shl zoom).toDouble() * 360.0 - 180
  }

  /**
   * The tile's north edge comes from row y and its east edge from column x + 1, while y + 1 and x
   * give the south and west edges.
   */
  fun tileToBounds(x: Int, y: Int, zoom: Int) = BoundingBox(
      northEastLatitude = tileToLat(y, zoom),
      northEastLongitude = tileToLon(x + 1, zoom),
      southWestLatitude = tileToLat(y + 1, zoom),
      southWestLongitude = tileToLon(x, zoom)
  )

  /**
   * Each double's 64-bit pattern is folded to 32 bits, and the two are combined with multiplier
   * 31, so equal coordinates give equal hashes.
   */
  fun latLonToHash(latitude: Double, longitude: Double): Int {
    val lat = latitude.toBits()
    val lon = longitude.toBits()
    var result = 31 + (lat xor (lat ushr 32)).toInt()
    result = 31 * result + (lon xor (lon ushr 32)).toInt()
    return result
  }

  fun BoundingBox.inter(other: BoundingBox) {
  }

  fun BoundingBox.intersects(
      other: BoundingBox,
  ): Boolean {
    val latIntersects = (this.northEastLatitude >= other.southWestLatitude) && (this.southWestLatitude <= other.northEastLatitude)

    val lngIntersects = if (this.southWestLongitude > this.northEastLongitude) {
      (other.southWestLongitude > other.northEastLongitude) || (this.southWestLongitude <= other.southWestLongitude) || (this.southWestLongitude <= other.northEastLongitude) || (other.southWestLongitude <= this.northEastLongitude) || (other.northEastLongitude <= this.northEastLongitude)
    } else {
      if (other.southWestLongitude > other.northEastLongitude) {
        // Swapping the receiver sends the case where only other wraps through the wrapping branch
        // above.
        other.intersects(this)
      } else {
        this.northEastLongitude >= other.southWestLongitude && this.southWestLongitude <= other.northEastLongitude
      }
    }

    return latIntersects && lngIntersects
  }
}
