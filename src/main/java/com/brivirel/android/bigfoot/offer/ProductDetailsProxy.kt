/*
 * Holds the product data purchaseStarted reads; priceLocale is trimmed there, and both period
 * fields are sent as their string form.
 */
package com.brivirel.android.bigfoot.offer

import com.brivirel.android.verification.data.Period

data class ProductDetailsProxy(
    val sku: String,
    val period: Period,
    val priceAmountMicros: Long,
    val priceCurrencyCode: String,
    val price: String,
    val priceLocale: String,
    val originalPriceAmountMicros: Long,
    val freeTrialPeriod: Period
)
