/*
 * Holds one hour's weather values parsed by Moshi, with each property bound to a short JSON key;
 * LocationWeatherDataNetwork uses it for its current-hour entry.
 */
package com.brivirel.weatherlive.core.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Moshi's generated adapter requires weatherCode and temperature, since they are non-null with no
 * default, so a missing key fails parsing; time falls back to 0, other absent keys keep their
 * defaults, and both text fields stay empty unless sent.
 */
@JsonClass(generateAdapter = true)
data class HourWeatherDataNetwork(
    @Json(name = "u")
    var time: Long = 0,
    @Json(name = "cod")
    var weatherCode: Int,
    @Json(name = "t")
    var temperature: Double,
    @Json(name = "txt")
    var weatherText: String? = "",
    @Json(name = "txtN")
    var weatherNightText: String? = "",
    @Json(name = "dew")
    var dewPoint: Double? = null,
    @Json(name = "fL")
    var feelsLike: Double? = null,
    @Json(name = "hu")
    var humidity: Double? = null,
    @Json(name = "p")
    var pressure: Double? = null,
    @Json(name = "pP")
    var pressurePrediction: Double? = null,
    @Json(name = "pr")
    var precipitation: Double? = null,
    @Json(name = "prC")
    var chanceOfPrecipitation: Double? = null,
    @Json(name = "v")
    var visibilityDistance: Double? = null,
    @Json(name = "wC")
    var windChill: Double? = null,
    @Json(name = "wD")
    var windDirection: Double? = null,
    @Json(name = "wG")
    var windGustSpeed: Double? = null,
    @Json(name = "wS")
    var windSpeed: Double? = null,
    @Json(name = "tW")
    val seaTemperature: Double? = null,
    @Json(name = "sw")
    val seaSwellVolume: Long? = null,
    @Json(name = "swH")
    val seaSwellHeight: Double? = null,
)
