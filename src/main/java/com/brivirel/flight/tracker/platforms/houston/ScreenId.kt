/*
 * Gson matches these by exact label, such as "Van Gogh Static Black", and a label that differs
 * even in case gives null.
 */
package com.brivirel.flight.tracker.platforms.houston

import com.google.gson.annotations.SerializedName

enum class ScreenId {
  @SerializedName("Van Gogh Animated White")
  VanGoghAnimatedWhite,

  @SerializedName("Van Gogh Animated Black")
  VanGoghAnimatedBlack,

  @SerializedName("Van Gogh Static Black")
  VanGoghStaticBlack,

  @SerializedName("Van Gogh Animated White Compliant")
  VanGoghAnimatedWhiteCompliant,
}
