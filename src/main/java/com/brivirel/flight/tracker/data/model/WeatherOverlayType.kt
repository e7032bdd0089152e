/*
 * Enumerates three weather overlay choices; declaration order sets their ordinals and values()
 * order.
 */
package com.brivirel.flight.tracker.data.model

enum class WeatherOverlayType {
    Off,
    Precipitation,
    Clouds,
}
