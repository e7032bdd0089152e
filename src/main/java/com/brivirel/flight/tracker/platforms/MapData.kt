package com.brivirel.flight.tracker.platforms

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * Settings for platforms related to map screen
 *
 * @property flightsRefreshRateData group of parameters of flight refresh rate
 */
@Keep
data class MapData(
    @SerializedName("flights_refresh_rate_data") val flightsRefreshRateData: FlightsRefreshRateData,
)
