/*
 * Gson maps "v1" and "v2" onto these constants; any other string deserializes to null.
 */
package com.brivirel.flight.tracker.platforms.houston

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
enum class HoustonOnboardingType {
    @SerializedName("v1")
    V1,

    @SerializedName("v2")
    V2
}
