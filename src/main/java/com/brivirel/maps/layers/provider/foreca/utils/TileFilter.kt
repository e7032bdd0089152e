/*
 * A LayerFilter that returns a new list of the tiles that pass both limits, keeping input order,
 * and an empty input gives an empty list.
 */
package com.brivirel.maps.layers.provider.foreca.utils

import com.brivirel.maps.commons.Tile
import com.brivirel.maps.commons.TileMath
import com.brivirel.maps.layers.utils.LayerFilter

class TileFilter(
    private val distanceLimit: Double,
    private val latitudeLimit: Double
) : LayerFilter {

    override fun filter(tiles: List<Tile>): List<Tile> {

        val list = mutableListOf<Tile>()
        for (tile in tiles) {
            // Latitude is taken at row y + 1 and must be below distanceLimit.
            val tileTop = TileMath.tileYToLatitude(tile.y + 1, tile.zoom)
            // The tile cull based on distance and latitude values.
            if (tileTop < distanceLimit && tile.latitude > latitudeLimit) {
                list.add(tile)
            }
        }
        return list
    }
}
