package com.dormevan.pico.domain.entities.network

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Represents a Pico user that is mapped to JSON.
 */
@JsonClass(generateAdapter = true)
public data class PicoNetworkUser(
    @Json(name = "ids") val ids: Map<String, String>,
    @Json(name = "info") val info: PicoNetworkBaseUserInfo,
    @Json(name = "additional_info") val additionalInfo: Map<String, Any?>
)
