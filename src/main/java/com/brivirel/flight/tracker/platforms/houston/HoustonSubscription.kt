/*
 * Base type requiring a product ID and a period for each subscription.
 */
package com.brivirel.flight.tracker.platforms.houston

abstract class HoustonSubscription {
  abstract val productId: String
  abstract val period: Period
}
