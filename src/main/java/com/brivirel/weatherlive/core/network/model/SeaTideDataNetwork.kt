/*
 * Moshi model for one tide entry: time, tide type code and height.
 */
package com.brivirel.weatherlive.core.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Missing keys leave the time at zero and the height null.
 */
@JsonClass(generateAdapter = true)
data class SeaTideDataNetwork(
    @Json(name = "u") var time: Long = 0,
    @Json(name = "t") var tideTypeCode: String? = "",
    @Json(name = "h") var tideHeight: Double? = null,
)
