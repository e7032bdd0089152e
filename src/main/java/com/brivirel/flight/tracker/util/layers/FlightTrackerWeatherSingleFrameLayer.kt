/*
 * Binds the single-frame weather layer to WeatherMap, creating a new FlightTrackerWeatherOverlay
 * as the container whenever a nearest frame is loaded.
 */
package com.brivirel.flight.tracker.util.layers

import androidx.compose.runtime.internal.StabilityInferred
import com.brivirel.maps.layers.entity.OverlayEntity
import com.brivirel.maps.layers.layer.WeatherSingleFrameLayer

@StabilityInferred(parameters = 0)
class FlightTrackerWeatherSingleFrameLayer(
    map: WeatherMap,
) : WeatherSingleFrameLayer<WeatherMap>(map){

    override fun createOverlay(): OverlayEntity = FlightTrackerWeatherOverlay()

}
