/*
 * Wraps the map's flight refresh-rate settings, read from the "flights_refresh_rate_data" key.
 */
package com.brivirel.flight.tracker.platforms.houston

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class MapData(
    @SerializedName("flights_refresh_rate_data") val flightsRefreshRateData: FlightsRefreshRateData
)
