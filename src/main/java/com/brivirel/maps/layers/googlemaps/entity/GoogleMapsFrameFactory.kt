/*
 * Supplies Google Maps frames to the layer code. Each createFrame call builds a new
 * GoogleMapsFrame from the given frame info, tiles provider and tiles filter, and nothing is
 * shared between calls.
 */
package com.brivirel.maps.layers.googlemaps.entity

import com.brivirel.maps.google.GoogleMapAdapter
import com.brivirel.maps.layers.entity.Frame
import com.brivirel.maps.layers.entity.FrameFactory
import com.brivirel.maps.layers.model.FrameInfo
import com.brivirel.maps.layers.provider.tiles.TilesProvider
import com.brivirel.maps.layers.utils.TilesFilter

class GoogleMapsFrameFactory : FrameFactory<GoogleMapAdapter> {

    override fun createFrame(
        frameInfo: FrameInfo,
        tilesProvider: TilesProvider,
        tilesFilter: TilesFilter
    ): Frame<GoogleMapAdapter> = GoogleMapsFrame(frameInfo, tilesProvider, tilesFilter)
}
