/*
 * Filters tiles against a maxLat/minLat band and returns the tiles that pass in input order in a
 * new list; empty input yields an empty list.
 */
package com.brivirel.maps.layers.provider.foreca.utils

import com.brivirel.maps.commons.GeoMath
import com.brivirel.maps.commons.Tile
import com.brivirel.maps.layers.utils.TilesFilter

class ForecaTilesFilter(
    private val maxLat: Double,
    private val minLat: Double,
) : TilesFilter {
    override fun filterTiles(tiles: List<Tile>): List<Tile> {
        val filteredTiles = mutableListOf<Tile>()
        for (tile in tiles) {
            // Both checks are strict, so a tile equal to either bound is dropped; maxLat is tested
            // against row y + 1, not y.
            if (GeoMath.tileToLat(tile.y + 1, tile.zoom) < maxLat) {
                if (tile.latitude > minLat) {
                    filteredTiles.add(tile)
                }
            }
        }
        return filteredTiles
    }
}
