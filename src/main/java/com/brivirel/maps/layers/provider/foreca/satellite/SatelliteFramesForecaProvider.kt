/*
 * Sets up the shared Foreca frames provider for the satellite overlay. The selectors, network
 * manager and config pass through unchanged, and the overlay key and latitude bounds are fixed
 * here.
 */
package com.brivirel.maps.layers.provider.foreca.satellite

import com.brivirel.maps.layers.provider.ProviderConfig
import com.brivirel.maps.layers.provider.foreca.BaseFramesForecaProvider
import com.brivirel.maps.layers.provider.foreca.server.InfoProviderSelector
import com.brivirel.maps.layers.provider.foreca.server.SATELLITE_OVERLAY_KEY
import com.brivirel.maps.layers.provider.foreca.server.SAT_MAX_LAT
import com.brivirel.maps.layers.provider.foreca.server.SAT_MIN_LAT
import com.brivirel.maps.layers.server.NetworkManager
import com.brivirel.maps.layers.server.frame.FramesInfoProvider
import com.brivirel.maps.layers.server.tile.TileInfoProvider

/**
 * The satellite bounds are asymmetric, about -57.33 to 71.07 degrees. Only the key and bounds
 * differ from RainFramesForecaProvider.
 */
class SatelliteFramesForecaProvider(
  framesInfoProviderSelector: InfoProviderSelector<FramesInfoProvider>,
  tilesInfoProviderSelector: InfoProviderSelector<TileInfoProvider>,
  networkManager: NetworkManager,
  providerConfig: ProviderConfig
) : BaseFramesForecaProvider(
  framesInfoProviderSelector = framesInfoProviderSelector,
  tilesInfoProviderSelector = tilesInfoProviderSelector,
  networkManager = networkManager,
  providerConfig = providerConfig,
  rootOverlayKey = SATELLITE_OVERLAY_KEY,
  minLat = SAT_MIN_LAT,
  maxLat = SAT_MAX_LAT
)
