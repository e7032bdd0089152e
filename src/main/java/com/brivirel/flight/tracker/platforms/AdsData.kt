/*
 * Carries one integer that Gson reads from the JSON key ads_start_session_number, and @Keep
 * preserves it for that reflection.
 */
package com.brivirel.flight.tracker.platforms

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class AdsData(
    @SerializedName("ads_start_session_number") val adsStartSessionNumber: Int
)
