package com.brivirel.flight.tracker.platforms

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * Group of parameters of flight refresh rate
 *
 * @property defaultRefreshRateSec default refresh rate in seconds for all flights
 * @property defaultRefreshRateSelectedSec default refresh rate in seconds for selected flight
 * @property mapRefreshCoefficients coefficients that would be used to calculate refresh rate for own aircraft and others on the map
 */
@Keep
data class FlightsRefreshRateData(
    @SerializedName("default_refresh_rate_sec") val defaultRefreshRateSec: Int,
    @SerializedName("default_refresh_rate_selected_sec") val defaultRefreshRateSelectedSec: Int,
    @SerializedName("map_refresh_coefficients") val mapRefreshCoefficients: MapRefreshCoefficients,
)
