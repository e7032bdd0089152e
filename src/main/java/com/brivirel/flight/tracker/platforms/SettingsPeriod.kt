package com.brivirel.flight.tracker.platforms

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * Billing period of a configured product.
 */
@Keep
enum class SettingsPeriod {
    @SerializedName("week") Week,
    @SerializedName("month") Month,
    @SerializedName("month3") Month3,
    @SerializedName("month6") Month6,
    @SerializedName("year") Year,
}
