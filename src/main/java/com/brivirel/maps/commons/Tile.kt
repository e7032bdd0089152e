/*
 * A tile index at one zoom; its coordinates give the tile's north-west corner.
 */
package com.brivirel.maps.commons

data class Tile(val x: Int, val y: Int, val zoom: Int) {
  val latitude: Double
    get() = GeoMath.tileToLat(y, zoom)

  val longitude: Double
    get() = GeoMath.tileToLon(x, zoom)
}
