/*
 * Pairs store details with product data to compute how much a longer plan saves against a shorter
 * one, by scaling the shorter plan's original price up to the longer plan's length.
 */
package com.brivirel.billing.client.data

import com.brivirel.billing.client.billing.SubscriptionDetails

class PurchaseData(
    val details: SubscriptionDetails,
    val productData: ProductData
) {
    fun savingPercent(less: PurchaseData): Int {
        // Throws unless this plan is longer, as judged by isPeriodMoreThan.
        if (!productData.isPeriodMoreThan(less.productData)) {
            throw IllegalArgumentException("compared period can't be less than current")
        }
        val originalPriceForSamePeriod =
            (less.details.skuDetails.originalPriceAmountMicros * multiplier(less.productData, productData)).toDouble()
        val dif = originalPriceForSamePeriod - details.skuDetails.originalPriceAmountMicros
        // Example: if the multiplier is 12 and the short price is 1,000,000 micros, the scaled
        // price is 12,000,000; a 9,000,000 long price gives 25, truncated by toInt.
        return (dif / originalPriceForSamePeriod * 100).toInt()
    }

    private fun multiplier(
        lessProductData: ProductData,
        currentProductData: ProductData
    ): Int {
        val countInOtherPeriod = lessProductData.period.countInOtherPeriod(currentProductData.period)
        // Integer division truncates when count doesn't divide evenly.
        return currentProductData.count * countInOtherPeriod / lessProductData.count
    }

}
