/*
 * Supplies the frame layer with FlightTrackerFrame instances, so that every frame draws through
 * FlightTrackerGoogleMapAdapter.
 */
package com.brivirel.flight.tracker.util.layers

import com.brivirel.maps.layers.entity.Frame
import com.brivirel.maps.layers.entity.FrameFactory
import com.brivirel.maps.layers.model.FrameInfo
import com.brivirel.maps.layers.provider.tiles.TilesProvider
import com.brivirel.maps.layers.utils.TilesFilter

class FlightTrackerFrameFactory : FrameFactory<FlightTrackerGoogleMapAdapter> {

    /**
     * Each call builds a new frame and passes the three arguments through unchanged. Nothing is
     * cached or shared between frames.
     */
    override fun createFrame(frameInfo: FrameInfo, tilesProvider: TilesProvider, tilesFilter: TilesFilter): Frame<FlightTrackerGoogleMapAdapter> {
        return FlightTrackerFrame(
            frameInfo = frameInfo,
            tilesProvider = tilesProvider,
            tilesFilter = tilesFilter
        )
    }
}
