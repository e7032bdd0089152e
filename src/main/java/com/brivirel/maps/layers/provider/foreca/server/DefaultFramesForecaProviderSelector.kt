package com.brivirel.maps.layers.provider.foreca.server

import com.brivirel.maps.layers.provider.foreca.server.frame.BrivirelRainSatelliteForecaFramesInfoProvider
import com.brivirel.maps.layers.server.frame.FramesInfoProvider

/**
 * Both methods build a new BrivirelRainSatelliteForecaFramesInfoProvider per call, so frames have no
 * distinct fallback.
 */
class DefaultFramesForecaProviderSelector : InfoProviderSelector<FramesInfoProvider> {
  override fun baseProvider(): FramesInfoProvider = BrivirelRainSatelliteForecaFramesInfoProvider()
  override fun fallbackProvider(): FramesInfoProvider = BrivirelRainSatelliteForecaFramesInfoProvider()
}
