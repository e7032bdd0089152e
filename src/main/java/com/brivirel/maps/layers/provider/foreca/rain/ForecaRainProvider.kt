/*
 * Defines a ForecaFrameProvider whose frame and tile servers, network manager and config come from
 * the caller, with one fixed string and two fixed numbers passed to the superclass.
 */
package com.brivirel.maps.layers.provider.foreca.rain

import com.brivirel.maps.layers.provider.ProviderConfig
import com.brivirel.maps.layers.provider.foreca.ForecaFrameProvider
import com.brivirel.maps.layers.provider.foreca.server.ForecaServerSource
import com.brivirel.maps.layers.server.NetworkManager
import com.brivirel.maps.layers.server.frame.FrameServer
import com.brivirel.maps.layers.server.tile.TileServer

/**
 * Only these three constants separate it from ForecaSatelliteProvider, and ForecaFrameProvider
 * decides how they are used.
 */
class ForecaRainProvider(
    framesInfoProviderSelector: ForecaServerSource<FrameServer>,
    tilesInfoProviderSelector: ForecaServerSource<TileServer>,
    networkManager: NetworkManager,
    providerConfig: ProviderConfig
) : ForecaFrameProvider(
    framesInfoProviderSelector,
    tilesInfoProviderSelector,
    networkManager,
    providerConfig,
    "1101",
    79.1713346408,
    -79.1713346408
)
