/*
 * Holds one day's forecast as read from JSON with short keys, including day and night
 * descriptions, temperature range, optional conditions, sun and moon times, and nested hourly and
 * tide lists.
 */
package com.brivirel.weatherlive.core.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * The generated Moshi adapter fails when weatherCode, maxTemperature or minTemperature is missing,
 * since they have no default. Absent keys keep their defaults, such as 0 for time, but an explicit
 * JSON null still yields null for the text and list fields.
 */
@JsonClass(generateAdapter = true)
data class DayWeatherDataNetwork(
    @Json(name = "u")
    var time: Long = 0L,
    @Json(name = "cod")
    var weatherCode: Int,
    @Json(name = "txt")
    var weatherText: String? = "",
    @Json(name = "txtN")
    var weatherNightText: String? = "",
    @Json(name = "tMa")
    var maxTemperature: Double,
    @Json(name = "tMi")
    var minTemperature: Double,
    @Json(name = "uv")
    var uv: Double? = null,
    @Json(name = "dew")
    var dewPoint: Double? = null,
    @Json(name = "fL")
    var feelsLike: Double? = null,
    @Json(name = "hu")
    var humidity: Double? = null,
    @Json(name = "p")
    var pressure: Double? = null,
    @Json(name = "prC")
    var chanceOfPrecipitation: Double? = null,
    @Json(name = "v")
    var visibilityDistance: Double? = null,
    @Json(name = "wD")
    var windDirection: Double? = null,
    @Json(name = "wS")
    var windSpeed: Double? = null,
    @Json(name = "sr")
    var sunrise: Long? = null,
    @Json(name = "ss")
    var sunset: Long? = null,
    @Json(name = "mr")
    var moonrise: Long? = null,
    @Json(name = "ms")
    var moonset: Long? = null,
    @Json(name = "hly")
    var hourWeatherData: List<HourWeatherDataNetwork>? = emptyList(),
    @Json(name = "tds")
    var seaTides: List<SeaTideDataNetwork>? = emptyList(),
)
