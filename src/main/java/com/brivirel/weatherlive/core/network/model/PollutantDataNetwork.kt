/*
 * Moshi model for one pollutant reading, with its concentration given in two units.
 */
package com.brivirel.weatherlive.core.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * All properties are nullable and have no defaults.
 */
@JsonClass(generateAdapter = true)
data class PollutantDataNetwork(
    @Json(name = "type") var type: String?,
    @Json(name = "name") var name: String?,
    @Json(name = "valuePPB") var ppbValue: Double?,
    @Json(name = "valueUGM3") var ugm3Value: Double?
)
