/*
 * Names three layout values that Gson reads from snake_case strings such as "bottom_wide".
 */
package com.brivirel.flight.tracker.platforms.houston

import com.google.gson.annotations.SerializedName

enum class FollowButtonLayout {
  @SerializedName("default")
  Default,

  @SerializedName("bottom_wide")
  BottomWide,

  @SerializedName("bottom_right_button")
  BottomRightButton,
}
