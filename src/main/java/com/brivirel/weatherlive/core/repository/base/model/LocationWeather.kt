/*
 * Groups a location's data with daily forecasts, alerts, a report and air quality readings.
 */
package com.brivirel.weatherlive.core.repository.base.model

data class LocationWeather(
    val locationData: LocationData?,
    val dayForecast: List<DayWeather>? = emptyList(),
    val alerts: List<Alert>? = emptyList(),
    val report: Report? = null,
    val airQuality: AirQuality? = null
)
