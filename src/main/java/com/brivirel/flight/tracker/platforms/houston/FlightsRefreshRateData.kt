/*
 * Gson model for refresh timing: two default rates in seconds and a nested object of map refresh
 * coefficients.
 */
package com.brivirel.flight.tracker.platforms.houston

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * Gson fills these fields reflectively, so a missing key leaves an Int at 0 rather than failing.
 */
@Keep
data class FlightsRefreshRateData(
    @SerializedName("default_refresh_rate_sec") val defaultRefreshRateSec: Int,
    @SerializedName("default_refresh_rate_selected_sec") val defaultRefreshRateSelectedSec: Int,
    @SerializedName("map_refresh_coefficients") val mapRefreshCoefficients: MapRefreshCoefficients,
)
