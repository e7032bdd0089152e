package com.dormevan.monopoly.product

import com.dormevan.monopoly.Period

/**
 * A subscription's regular price and billing period, with the introductory offers made on it.
 */
data class BasePlan(
    val basePlanId: String,
    val priceAmountMicros: Long,
    val priceCurrencyCode: String,
    val formattedPrice: String,
    val period: Period,
    val introPriceOffers: List<Offer> = emptyList(),
)
