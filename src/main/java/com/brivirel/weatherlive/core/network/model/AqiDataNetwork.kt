package com.brivirel.weatherlive.core.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Absent index or dominant keys give null. Absent pollutants give an empty list, but an explicit
 * null stays null.
 */
@JsonClass(generateAdapter = true)
data class AqiDataNetwork(
        // The Air Quality Index
        @Json(name = "index") var index: Int?,
        // The name of the dominant pollutant
        @Json(name = "dominant") var dominantPollutantName: String?,
        // Pollutants
        @Json(name = "pollutants") val pollutants: List<PollutantDataNetwork>? = listOf()
)
