/*
 * Holds one subscription's SKU, purchase time, title, price and periodicity pair.
 */
package com.brivirel.flight.tracker.priceincrease

data class PriceIncreaseSkuDetails(
    val sku: String,
    val purchaseTimeMillis: Long,
    val subscriptionTitle: String,
    val subscriptionPrice: String,
    val periodicity: Pair<Int, String>,
)
