/*
 * Map layer whose frames are drawn as ground overlay tiles through BitmapTileEntityFactory.
 */
package com.brivirel.flight.tracker.util.layers

import com.brivirel.maps.layers.entity.LayerEntityFactory
import com.brivirel.maps.layers.layer.AbstractFrameLayer

class TileLayer(map: GoogleMapWrapper) : AbstractFrameLayer(map) {
    override fun createFactory(): LayerEntityFactory = BitmapTileEntityFactory()
}
