package com.brivirel.flight.tracker.data.model

import androidx.annotation.Keep

@Keep
enum class MapType {
    /**
     * Basic map style
     */
    STANDARD,

    /**
     * Map style with satellite imagery and roads
     */
    HYBRID,

    /**
     * Map style with satellite imagery only
     */
    SATELLITE,
}
