/*
 * Moshi model mapping a weather report's short JSON keys to readable property names.
 */
package com.brivirel.weatherlive.core.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Absent numeric keys keep their zero defaults.
 */
@JsonClass(generateAdapter = true)
data class ReportWeatherDataNetwork(
    @Json(name = "txt") var shortText: String? = "",
    @Json(name = "sky") var cloudsTypeId: Int = 0,
    @Json(name = "pr") var precipitationTypeId: Int = 0,
    @Json(name = "tE") var endTime: Long = 0
)
