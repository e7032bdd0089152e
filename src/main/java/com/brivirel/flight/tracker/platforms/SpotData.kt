/*
 * A parsed spot config: which screen to show and the products it offers.
 */
package com.brivirel.flight.tracker.platforms

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class SpotData(
    @SerializedName("screen_id")
    val screenId: ScreenId,
    val products: List<SettingsProductData>,
)
