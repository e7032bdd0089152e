package com.brivirel.flight.tracker.platforms.houston

import com.google.gson.annotations.SerializedName

/**
 * Only "native", "custom" and "none" match; any other string gives null.
 */
enum class ReviewFlow {
  @SerializedName("native")
  Native,

  @SerializedName("custom")
  Custom,

  @SerializedName("none")
  None,
}
