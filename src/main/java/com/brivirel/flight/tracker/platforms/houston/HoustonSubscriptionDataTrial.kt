/*
 * Subscription with a trial length in days, read by Gson from "product_id", "period" and
 * "trial_days".
 */
package com.brivirel.flight.tracker.platforms.houston

import com.google.gson.annotations.SerializedName

data class HoustonSubscriptionDataTrial(
  @SerializedName("product_id")
  override val productId: String,
  @SerializedName("period")
  override val period: Period,
  @SerializedName("trial_days")
  val trialDays: Int,
) : HoustonSubscription()
