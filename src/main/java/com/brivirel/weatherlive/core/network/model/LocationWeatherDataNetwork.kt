/*
 * Top-level weather response for one location, joining the current hour, daily forecasts, alerts,
 * a report and an offset, all read by Moshi from short JSON keys.
 */
package com.brivirel.weatherlive.core.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * When a key is absent, nowHourWeatherData becomes null, the lists become empty and gmtOffset
 * becomes 0; an explicit JSON null still gives null lists.
 */
@JsonClass(generateAdapter = true)
data class LocationWeatherDataNetwork(
    @Json(name = "cur")
    val nowHourWeatherData: HourWeatherDataNetwork?,
    @Json(name = "frst")
    val dayWeatherData: List<DayWeatherDataNetwork>? = emptyList(),
    @Json(name = "wrng")
    val alerts: List<AlertWeatherDataNetwork>? = emptyList(),
    @Json(name = "rpt")
    val report: ReportWeatherDataNetwork? = null,
    @Json(name = "tz")
    val gmtOffset: Long = 0,
)
