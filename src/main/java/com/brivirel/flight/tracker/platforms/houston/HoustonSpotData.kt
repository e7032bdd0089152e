/*
 * Pairs a screen id, read from JSON key screen_id, with its product list.
 */
package com.brivirel.flight.tracker.platforms.houston

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class HoustonSpotData(
    @SerializedName("screen_id")
    val screenId: HoustonScreenId,
    val products: List<HoustonProductData>
)
