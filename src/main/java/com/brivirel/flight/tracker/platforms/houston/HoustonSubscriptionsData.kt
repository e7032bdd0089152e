/*
 * Gson reads the "first" entry as a trial subscription and "second" as a plain one.
 */
package com.brivirel.flight.tracker.platforms.houston

import com.google.gson.annotations.SerializedName

data class HoustonSubscriptionsData(
  @SerializedName("first")
  val first: HoustonSubscriptionDataTrial,
  @SerializedName("second")
  val second: HoustonSubscriptionData,
)
