package com.brivirel.flight.tracker.platforms.houston

import com.google.gson.annotations.SerializedName

/**
 * Only "native" and "custom" match; any other string gives null.
 */
enum class ReviewFlow {
  @SerializedName("native")
  Native,

  @SerializedName("custom")
  Custom,
}
