/*
 * Gson maps the JSON strings "horizontal", "vertical" and "none" to these constants; any other
 * string becomes null, not None.
 */
package com.brivirel.flight.tracker.platforms.houston

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
enum class HoustonRewardedFreeFollowBanner {

    @SerializedName("horizontal")
    Horizontal,

    @SerializedName("vertical")
    Vertical,

    @SerializedName("none")
    None,

}
