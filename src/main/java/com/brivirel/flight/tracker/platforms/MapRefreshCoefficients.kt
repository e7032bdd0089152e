package com.brivirel.flight.tracker.platforms

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * Coefficient to calculate refresh rate for own aircraft and others on the map
 *
 * @property lowZoomLevel coefficient that would be used in case of low zoom level
 * @property midZoomLevel coefficient that would be used in case of middle zoom level
 * @property highZoomLevel coefficient that would be used in case of high zoom level
 * @property freeUsers coefficient for free users
 */
@Keep
data class MapRefreshCoefficients(
    @SerializedName("low_zoom_level") val lowZoomLevel: Double,
    @SerializedName("mid_zoom_level") val midZoomLevel: Double,
    @SerializedName("high_zoom_level") val highZoomLevel: Double,
    @SerializedName("free_users") val freeUsers: Double,
)
