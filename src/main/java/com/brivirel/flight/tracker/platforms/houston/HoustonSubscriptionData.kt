/*
 * Plain subscription that Gson reads from "product_id" and "period", overriding the base
 * properties.
 */
package com.brivirel.flight.tracker.platforms.houston

import com.google.gson.annotations.SerializedName

data class HoustonSubscriptionData(
  @SerializedName("product_id")
  override val productId: String,
  @SerializedName("period")
  override val period: Period,
) : HoustonSubscription()
