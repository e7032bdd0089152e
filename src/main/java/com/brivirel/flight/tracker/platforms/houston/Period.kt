/*
 * Billing periods parsed by Gson; "month3" becomes Month3, and an unmatched string becomes null.
 */
package com.brivirel.flight.tracker.platforms.houston

import com.google.gson.annotations.SerializedName

enum class Period {
  @SerializedName("week")
  Week,

  @SerializedName("month")
  Month,

  @SerializedName("month3")
  Month3,

  @SerializedName("month6")
  Month6,

  @SerializedName("year")
  Year,
}
