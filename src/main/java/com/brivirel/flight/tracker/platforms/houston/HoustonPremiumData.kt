/*
 * Gson model that pairs a screen ID and a CTA text with the two subscription entries.
 */
package com.brivirel.flight.tracker.platforms.houston

import com.google.gson.annotations.SerializedName

data class HoustonPremiumData(
  @SerializedName("screen_id")
  val screenId: ScreenId,
  @SerializedName("cta")
  val cta: CtaTexts,
  @SerializedName("subscriptions")
  val subscriptions: HoustonSubscriptionsData,
)
