/*
 * Holds one debug event in the JSON shape the backend receives, each key fixed by its @Json name.
 */
package com.dormevan.spidersense.domain.network.entities

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Moshi codegen generates this adapter at compile time.
 */
@JsonClass(
    generateAdapter = true
)
data class DebugEventForBackend(
    @Json(name = "id") val id: String,
    @Json(name = "severity") val severity: String,
    @Json(name = "categories") val categories: List<String>,
    @Json(name = "description") val description: String?,
    @Json(name = "error_code") val errorCode: String?,
    @Json(name = "info") val info: Map<String, Any>,
    @Json(name = "created_at") val createdAt: Double
)
