package com.brivirel.flight.tracker.platforms

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * Billing period of a configured product, read from the lowercase JSON string.
 */
@Keep
enum class SettingsPeriod {
    @SerializedName("month") Month,
    @SerializedName("year") Year,
}
