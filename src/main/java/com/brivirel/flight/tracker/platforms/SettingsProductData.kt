/*
 * One product entry in a spot config, parsed by Gson from snake_case keys; trialDays is null when
 * absent.
 */
package com.brivirel.flight.tracker.platforms

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class SettingsProductData(
    @SerializedName("product_id")
    val productId: String,
    val period: SettingsPeriod,
    @SerializedName("trial_days")
    val trialDays: Int? = null,
)
