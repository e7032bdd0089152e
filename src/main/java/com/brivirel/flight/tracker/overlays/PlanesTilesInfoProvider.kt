/*
 * Supplies tile info for the planes overlay through InfoProviderSelector. Both the base and the
 * fallback case build a new BrivirelRainSatelliteForecaTileInfoProvider.
 */
package com.brivirel.flight.tracker.overlays

import com.brivirel.maps.layers.provider.foreca.server.InfoProviderSelector
import com.brivirel.maps.layers.provider.foreca.server.tile.BrivirelRainSatelliteForecaTileInfoProvider
import com.brivirel.maps.layers.server.tile.TileInfoProvider

class PlanesTilesInfoProvider : InfoProviderSelector<TileInfoProvider> {
    override fun baseProvider(): TileInfoProvider {
        return BrivirelRainSatelliteForecaTileInfoProvider()
    }

    override fun fallbackProvider(): TileInfoProvider {
        return BrivirelRainSatelliteForecaTileInfoProvider()
    }
}
