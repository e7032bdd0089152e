/*
 * Sets up the shared Foreca frames provider for the rain overlay. The selectors, network manager
 * and config pass through unchanged, and the overlay key and latitude bounds are fixed here.
 */
package com.brivirel.maps.layers.provider.foreca.rain

import com.brivirel.maps.layers.provider.ProviderConfig
import com.brivirel.maps.layers.provider.foreca.BaseFramesForecaProvider
import com.brivirel.maps.layers.provider.foreca.server.InfoProviderSelector
import com.brivirel.maps.layers.provider.foreca.server.RAIN_MAX_LAT
import com.brivirel.maps.layers.provider.foreca.server.RAIN_MIN_LAT
import com.brivirel.maps.layers.provider.foreca.server.RAIN_OVERLAY_KEY
import com.brivirel.maps.layers.server.NetworkManager
import com.brivirel.maps.layers.server.frame.FramesInfoProvider
import com.brivirel.maps.layers.server.tile.TileInfoProvider

/**
 * The rain bounds from ForecaSettings are symmetric, about -79.17 to 79.17 degrees. Only the key
 * and bounds differ from SatelliteFramesForecaProvider.
 */
class RainFramesForecaProvider(
  framesInfoProviderSelector: InfoProviderSelector<FramesInfoProvider>,
  tilesInfoProviderSelector: InfoProviderSelector<TileInfoProvider>,
  networkManager: NetworkManager,
  providerConfig: ProviderConfig
) : BaseFramesForecaProvider(
  framesInfoProviderSelector = framesInfoProviderSelector,
  tilesInfoProviderSelector = tilesInfoProviderSelector,
  networkManager = networkManager,
  providerConfig = providerConfig,
  rootOverlayKey = RAIN_OVERLAY_KEY,
  minLat = RAIN_MIN_LAT,
  maxLat = RAIN_MAX_LAT
)
