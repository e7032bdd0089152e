package com.dormevan.oracle.models

import com.squareup.moshi.JsonClass

/**
 * Another app unlocked by a subscription.
 */
@JsonClass(generateAdapter = true)
data class SecondaryApp(
    val bspId: String = "",
    val planId: String? = null,
)
