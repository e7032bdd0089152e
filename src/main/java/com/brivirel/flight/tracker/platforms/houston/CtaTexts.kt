/*
 * Lists call-to-action text variants. Gson maps each constant to and from the exact label in its
 * SerializedName, spaces included, and a label that matches none of them becomes null.
 */
package com.brivirel.flight.tracker.platforms.houston

import com.google.gson.annotations.SerializedName

enum class CtaTexts {
  @SerializedName("Van Gogh Animated White cont free trial")
  VanGoghAnimatedWhiteContFreeTrial,

  @SerializedName("Van Gogh Animated White cont trial")
  VanGoghAnimatedWhiteContTrial,

  @SerializedName("Van Gogh Animated White start free trial")
  VanGoghAnimatedWhiteStartFreeTrial,

  @SerializedName("Van Gogh Animated White try 3 days")
  VanGoghAnimatedWhiteTry3Days,

  @SerializedName("Van Gogh Animated White start free")
  VanGoghAnimatedWhiteStartFree,

  @SerializedName("Van Gogh Animated White try for free")
  VanGoghAnimatedWhiteTryForFree,
}
