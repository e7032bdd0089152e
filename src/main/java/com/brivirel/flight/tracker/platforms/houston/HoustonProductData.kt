/*
 * Gson model for a store product: its id, billing period and optional trial length in days.
 */
package com.brivirel.flight.tracker.platforms.houston

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class HoustonProductData(
    @SerializedName("product_id") val productId: String,
    val period: HoustonPeriod,
    @SerializedName("trial_days") val trialDays: Int? = null,
)
