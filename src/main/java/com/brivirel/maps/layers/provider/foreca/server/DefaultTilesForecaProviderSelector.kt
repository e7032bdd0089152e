/*
 * Picks tile providers. BrivirelRainSatelliteForecaTileInfoProvider is the base and
 * ForecaRainSatelliteTileInfoProvider is the fallback, and each call builds a new instance.
 */
package com.brivirel.maps.layers.provider.foreca.server

import com.brivirel.maps.layers.provider.foreca.server.tile.BrivirelRainSatelliteForecaTileInfoProvider
import com.brivirel.maps.layers.provider.foreca.server.tile.ForecaRainSatelliteTileInfoProvider
import com.brivirel.maps.layers.server.tile.TileInfoProvider

class DefaultTilesForecaProviderSelector(private val customerId: String) :
  InfoProviderSelector<TileInfoProvider> {
  override fun baseProvider(): TileInfoProvider = BrivirelRainSatelliteForecaTileInfoProvider()
  /**
   * customerId is used only by this fallback.
   */
  override fun fallbackProvider(): TileInfoProvider =
    ForecaRainSatelliteTileInfoProvider(customerId = customerId)
}
