/*
 * Logs adding a weather overlay. toLogType writes Clouds as "Satellite" and Precipitation as
 * "Rain", and throws for any other type.
 */
package com.brivirel.flight.tracker.analytics.event

import com.brivirel.flight.tracker.data.model.WeatherOverlayType

class AddWeatherLayer(type: WeatherOverlayType) :
    FlightsEvent(name = "Add Weather Layer") {

    init {
        data.putString("Type", type.toLogType())
    }
}
