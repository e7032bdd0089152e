/*
 * "none" parses to the None constant, while an unmatched string yields null.
 */
package com.brivirel.flight.tracker.platforms.houston

import com.google.gson.annotations.SerializedName

enum class RewardedFreeFollowBanner {
  @SerializedName("horizontal")
  Horizontal,

  @SerializedName("vertical")
  Vertical,

  @SerializedName("none")
  None,
}
