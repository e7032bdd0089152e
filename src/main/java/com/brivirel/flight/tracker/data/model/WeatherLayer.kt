package com.brivirel.flight.tracker.data.model

enum class WeatherLayer {
    /**
     * Keep Off defined; fromName returns it for null or unmatched names.
     */
    Off, Precipitation, Clouds;

    companion object {
        // Case-insensitive lookup; null or unknown names fall back to Off
        fun fromName(name: String?): WeatherLayer {
            if (name == null) {
                return Off
            }
            for (layer in values()) {
                // With ignoreCase true, "clouds" and "CLOUDS" both match Clouds.
                if (layer.name.equals(name, true)) {
                    return layer
                }
            }
            return Off
        }
    }
}
