package com.dormevan.oracle.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Products configured for the app in Oracle.
 */
@JsonClass(generateAdapter = true)
data class Products(
    val consumables: List<Consumable> = emptyList(),
    val nonConsumables: List<NonConsumable> = emptyList(),
    val subscriptions: List<Subscription> = emptyList(),
)

/**
 * A product that can be bought more than once.
 */
data class Consumable(
    @Json(name = "product_id") val id: String,
)

/**
 * A product bought once and kept.
 */
data class NonConsumable(
    @Json(name = "product_id") val id: String,
    @Json(name = "features") val features: Set<String> = emptySet(),
)
