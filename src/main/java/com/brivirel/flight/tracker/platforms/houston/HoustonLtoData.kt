/*
 * Gson model for a limited-time offer: the chosen option, the offered and previous subscription
 * products, and a timer duration.
 */
package com.brivirel.flight.tracker.platforms.houston

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class HoustonLtoData(
    @SerializedName("lto_option") val option: LtoOption,
    @SerializedName("lto_subscription") val ltoSubscription: HoustonProductData,
    @SerializedName("old_subscription") val oldSubscription: HoustonProductData,
    @SerializedName("timer_duration") val timerDuration: Int,
)
