/*
 * Holds four Double refresh coefficients for the map: three keyed by zoom level and one for free
 * users.
 */
package com.brivirel.flight.tracker.platforms.houston

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class MapRefreshCoefficients(
    @SerializedName("low_zoom_level") val lowZoomLevel: Double,
    @SerializedName("mid_zoom_level") val midZoomLevel: Double,
    @SerializedName("high_zoom_level") val highZoomLevel: Double,
    @SerializedName("free_users") val freeUsers: Double
)
