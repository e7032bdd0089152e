/*
 * Follow-button layout variants, which Gson reads from the lowercase names in their SerializedName
 * annotations.
 */
package com.brivirel.flight.tracker.platforms.houston

import com.google.gson.annotations.SerializedName

enum class HoustonFollowButtonLayout {
    @SerializedName("default")
    Default,

    @SerializedName("bottom_wide")
    BottomWide,

    @SerializedName("bottom_right_button")
    BottomRightButton,
}
