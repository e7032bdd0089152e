/*
 * Turns a Houston spot-config product into the offer screens' ProductData. The product id and
 * trial days carry over, and each Houston period maps to the ProductPeriod of the same name.
 */
package com.brivirel.flight.tracker.ui.activities.subs.data

import com.brivirel.flight.tracker.platforms.houston.HoustonPeriod
import com.brivirel.flight.tracker.platforms.houston.HoustonProductData

/**
 * The offer screens' form of a product from the Houston spot config.
 */
fun HoustonProductData.toProductData(): ProductData =
    ProductData(productId = productId, period = period.toProductPeriod(), trialDays = trialDays)

/**
 * As an exhaustive when over the enum, a new HoustonPeriod constant breaks compilation until it is
 * mapped here.
 */
fun HoustonPeriod.toProductPeriod(): ProductPeriod = when (this) {
    HoustonPeriod.Week -> ProductPeriod.Week
    HoustonPeriod.Month -> ProductPeriod.Month
    HoustonPeriod.Month3 -> ProductPeriod.Month3
    HoustonPeriod.Month6 -> ProductPeriod.Month6
    HoustonPeriod.Year -> ProductPeriod.Year
}
