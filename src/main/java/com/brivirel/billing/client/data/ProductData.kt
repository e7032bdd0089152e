/*
 * Holds a subscription product's billing period, period count and trial details.
 */
package com.brivirel.billing.client.data

class ProductData(
    val productId: String,
    val period: Period,
    val count: Int,
    val isTrial: Boolean,
    val trialCount: Int
) {

    /**
     * True only when the period is not shorter and the count is strictly larger, so equal counts
     * give false.
     */
    fun isPeriodMoreThan(other: ProductData) =
        period >= other.period && count > other.count
}
