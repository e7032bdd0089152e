package com.brivirel.maps.layers.provider.foreca.satellite

import com.brivirel.maps.layers.provider.ProviderConfig
import com.brivirel.maps.layers.provider.foreca.ForecaFrameProvider
import com.brivirel.maps.layers.provider.foreca.server.ForecaServerSource
import com.brivirel.maps.layers.server.NetworkManager

/**
 * Passes key "5" with asymmetric bounds: 71.07405646336 above and -57.32652122521 below, unlike
 * the rain provider.
 */
class ForecaSatelliteProvider(
    framesInfoProviderSelector: ForecaServerSource,
    tilesInfoProviderSelector: ForecaServerSource,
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
