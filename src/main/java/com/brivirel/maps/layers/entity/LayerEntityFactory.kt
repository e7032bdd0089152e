package com.brivirel.maps.layers.entity

import com.brivirel.maps.layers.model.FrameInfo
import com.brivirel.maps.layers.provider.tiles.TilesProvider
import com.brivirel.maps.layers.utils.LayerFilter

/**
 * Makes the map layer that shows one frame's tiles.
 */
interface LayerEntityFactory {
    fun create(frameInfo: FrameInfo, tilesProvider: TilesProvider, tilesFilter: LayerFilter): TileLayer
}
