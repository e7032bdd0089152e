/*
 * Holds one product as seven non-null values, each bound by @Json to a snake_case key. A JSON
 * object that lacks any of these keys, or has null for one of them, cannot be read into this
 * class.
 */
package com.dormevan.monopoly.product

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Data class representing a one-time purchase product.
 */
@JsonClass(generateAdapter = true)
public data class OneTimeProduct(
    @Json(name = "product_id")
    val productId: String,
    @Json(name = "name")
    val name: String,
    @Json(name = "title")
    val title: String,
    @Json(name = "description")
    val description: String,
    @Json(name = "price_amount_micros")
    val priceAmountMicros: Long,
    @Json(name = "price_currency_code")
    val priceCurrencyCode: String,
    @Json(name = "formatted_price")
    val formattedPrice: String
) {
    companion object
}
