/*
 * Supplies frames info for the planes overlay through InfoProviderSelector. Both the base and the
 * fallback case return a new BrivirelRainSatelliteForecaFramesInfoProvider.
 */
package com.brivirel.flight.tracker.overlays

import com.brivirel.maps.layers.provider.foreca.server.InfoProviderSelector
import com.brivirel.maps.layers.provider.foreca.server.frame.BrivirelRainSatelliteForecaFramesInfoProvider
import com.brivirel.maps.layers.server.frame.FramesInfoProvider

class PlanesFramesInfoProvider : InfoProviderSelector<FramesInfoProvider> {
    override fun baseProvider(): FramesInfoProvider {
        return BrivirelRainSatelliteForecaFramesInfoProvider()
    }

    /**
     * Fallback is the same type as the base, so switching to it yields an equivalent provider.
     */
    override fun fallbackProvider(): FramesInfoProvider {
        return BrivirelRainSatelliteForecaFramesInfoProvider()
    }
}
