package com.dormevan.oracle.models

import com.squareup.moshi.JsonClass

/**
 * A subscription product with the features it unlocks.
 */
@JsonClass(generateAdapter = true)
data class Subscription(
    val id: String,
    val features: Set<String> = emptySet(),
    val planId: String? = null,
    val secondaryApps: List<SecondaryApp> = emptyList(),
    val status: String = "",
)
