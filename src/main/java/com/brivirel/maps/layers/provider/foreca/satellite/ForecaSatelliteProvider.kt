/*
 * Defines a ForecaFrameProvider built from caller-supplied servers, network manager and config,
 * adding one fixed string and two fixed numbers for the superclass.
 */
package com.brivirel.maps.layers.provider.foreca.satellite

import com.brivirel.maps.layers.provider.ProviderConfig
import com.brivirel.maps.layers.provider.foreca.ForecaFrameProvider
import com.brivirel.maps.layers.provider.foreca.server.ForecaServerSource
import com.brivirel.maps.layers.server.NetworkManager
import com.brivirel.maps.layers.server.frame.FrameServer
import com.brivirel.maps.layers.server.tile.TileServer

/**
 * Unlike in ForecaRainProvider, the second number here is not the negation of the first.
 */
class ForecaSatelliteProvider(
    framesInfoProviderSelector: ForecaServerSource<FrameServer>,
    tilesInfoProviderSelector: ForecaServerSource<TileServer>,
    networkManager: NetworkManager,
    providerConfig: ProviderConfig
) : ForecaFrameProvider(
    framesInfoProviderSelector,
    tilesInfoProviderSelector,
    networkManager,
    providerConfig,
    "5",
    71.07405646336,
    -57.32652122521
)
