/*
 * Contract for reducing a list of map tiles to a filtered list.
 */
package com.brivirel.maps.layers.utils

import com.brivirel.maps.commons.Tile

interface TilesFilter {

    fun filterTiles(tiles: List<Tile>): List<Tile>

}
