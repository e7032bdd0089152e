package com.dormevan.monopoly.product

import com.dormevan.monopoly.Period
import com.squareup.moshi.Json

/**
 * One stretch of a subscription's billing: what is charged, for how long.
 */
data class PricingPhase(
    @Json(name = "price_amount_micros") val priceAmountMicros: Long,
    @Json(name = "price_currency_code") val priceCurrencyCode: String,
    @Json(name = "formatted_price") val formattedPrice: String,
    @Json(name = "period") val period: Period,
)
