/*
 * Lists every tile that covers a visible area, using the zoom cut down to an integer. Rows come
 * from the latitude span and columns from the longitude span. If the east column comes before the
 * west one, the area crosses the antimeridian and the columns wrap around through column 0.
 */
package com.brivirel.maps.commons

import kotlin.math.pow

object TileGenerator {

  fun generate(visibleArea: VisibleArea, zoom: Float): List<Tile> {
    val intZoom = zoom.toInt()

    // The north edge gives the smaller row index, because tile y grows southward.
    val minTileLat = GeoMath.latToTile(visibleArea.northEastLatitude, intZoom)
    val maxTileLat = GeoMath.latToTile(visibleArea.southWestLatitude, intZoom)
    val yCount = maxTileLat - minTileLat + 1

    // Index of the last column. Longitude 180 maps to 2^zoom, so the east column is clamped to
    // this value.
    val mapSize = 2.0.pow(intZoom).toInt() - 1

    val minTileLon = GeoMath.lonToTile(visibleArea.southWestLongitude, intZoom)
    val maxTileLon = GeoMath.lonToTile(visibleArea.northEastLongitude, intZoom).coerceAtMost(mapSize)
    if (maxTileLon < minTileLon) {
      // Visible area crosses the antimeridian
      val min = minTileLon
      val max = mapSize

      // Columns run from min to mapSize, then from 0 to maxTileLon. At zoom 2 with min 3 and
      // maxTileLon 0, that gives 1 + 1 = 2 columns.
      val xCount = max - min + maxTileLon + 2
      val result = ArrayList<Tile>(xCount * yCount)

      for (x in min..max) {
        for (y in minTileLat..maxTileLat) {
          val tile = Tile(x, y, intZoom)
          result.add(tile)
        }
      }

      for (x in 0..maxTileLon) {
        for (y in minTileLat..maxTileLat) {
          val tile = Tile(x, y, intZoom)
          result.add(tile)
        }
      }

      return result
    } else {
      val min = minTileLon
      val max = maxTileLon

      val result = ArrayList<Tile>((max - min + 1)  * yCount)

      for (x in min..max) {
        for (y in minTileLat..maxTileLat) {
          val tile = Tile(x,y,intZoom)
          result.add(tile)
        }
      }
      return result
    }

  }

}
