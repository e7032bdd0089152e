/*
 * Lists every tile covering a visible area at the integer part of a zoom level, column by column
 * from west to east and top to bottom within each column. Row and column ranges come from
 * TileMath. An area crossing the antimeridian is split into the columns from leftX to the last
 * column, followed by the columns from 0 to rightX.
 */
package com.brivirel.maps.commons

import java.util.ArrayList
import kotlin.math.pow

object TileSelector {
    fun tilesIn(
        visibleArea: VisibleArea,
        zoomLevel: Float,
    ): List<Tile> {
        // Fractional zoom is truncated, so 3.9 uses zoom-3 tiles.
        val zoom = zoomLevel.toInt()

        val topY = TileMath.latitudeToTileY(visibleArea.northEastLatitude, zoom)
        val bottomY = TileMath.latitudeToTileY(visibleArea.southWestLatitude, zoom)
        val heightY = bottomY - topY + 1

        val leftX = TileMath.longitudeToTileX(visibleArea.southWestLongitude, zoom)
        // Longitude 180 maps to column 2^zoom, one past the last, so the value is capped.
        val rightX = TileMath.longitudeToTileX(visibleArea.northEastLongitude, zoom).coerceAtMost((2.0.pow(zoom)).toInt() - 1)

        // When the visible area crosses the antimeridian, the tiles wrap around from the last column to the first
        return if (rightX < leftX) {
            // Capacity counts the columns from leftX to the last plus the columns from 0 to
            // rightX; at zoom 2 with leftX 3 and rightX 0 that is 4-1-3+0+2 = 2 columns.
            ArrayList<Tile>(((2.0.pow(zoom)).toInt() - 1 - leftX + rightX + 2) * heightY).apply {
                for (x in leftX..(2.0.pow(zoom)).toInt() - 1) {
                    for (y in topY..bottomY) add(Tile(x, y, zoom))
                }

                for (x in 0..rightX) {
                    for (y in topY..bottomY) add(Tile(x, y, zoom))
                }
            }
        } else {
            ArrayList<Tile>((rightX - leftX + 1) * heightY).apply {
                for (x in leftX..rightX) {
                    for (y in topY..bottomY) add(Tile(x, y, zoom))
                }
            }
        }
    }
}
