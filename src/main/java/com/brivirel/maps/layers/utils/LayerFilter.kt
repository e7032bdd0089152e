package com.brivirel.maps.layers.utils

import com.brivirel.maps.commons.Tile

interface LayerFilter {
    /**
     * Implementations return the tiles the layer should load out of the given ones.
     */
    fun filter(tiles: List<Tile>): List<Tile>
}
