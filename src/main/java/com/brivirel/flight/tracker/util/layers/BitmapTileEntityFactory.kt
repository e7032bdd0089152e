/*
 * Supplies the layer code with BitmapTileEntity instances, passing each frame, tile provider and
 * filter through unchanged; TileLayer returns it from createFactory.
 */
package com.brivirel.flight.tracker.util.layers

import com.brivirel.maps.layers.entity.LayerEntity
import com.brivirel.maps.layers.entity.LayerEntityFactory
import com.brivirel.maps.layers.model.FrameInfo
import com.brivirel.maps.layers.provider.tiles.TilesProvider
import com.brivirel.maps.layers.utils.LayerFilter

class BitmapTileEntityFactory : LayerEntityFactory {
    override fun create(
        frameInfo: FrameInfo,
        tilesProvider: TilesProvider,
        tilesFilter: LayerFilter,
    ): LayerEntity = BitmapTileEntity(frameInfo, tilesProvider, tilesFilter)
}
