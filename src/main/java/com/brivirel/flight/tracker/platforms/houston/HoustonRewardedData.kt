/*
 * Gson fills this immutable value class from the two JSON keys named in its annotations.
 */
package com.brivirel.flight.tracker.platforms.houston

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * Keep stops code shrinking from removing or renaming the class, which Gson's reflection relies
 * on.
 */
@Keep
data class HoustonRewardedData(
    @SerializedName("rewarded_free_follow_banner")
    val rewardedFreeFollowBanner: HoustonRewardedFreeFollowBanner,
    @SerializedName("rewarded_allow_follow_on_load_error")
    val rewardedAllowFollowOnLoadError: Boolean,
)
