/*
 * Gson model for ad settings: the session number from which ads start, plus optional rewarded-ad
 * data.
 */
package com.brivirel.flight.tracker.platforms.houston

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class HoustonAdsData(
    @SerializedName("ads_start_session_number") val adsStartSessionNumber: Int,
    @SerializedName("rewarded_data") val rewardedData: HoustonRewardedData? = null,
)
