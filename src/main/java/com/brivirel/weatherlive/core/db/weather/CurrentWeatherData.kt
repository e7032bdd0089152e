package com.brivirel.weatherlive.core.db.weather

import java.util.Date

/**
 * One hour of a location's forecast, a row of the hours table.
 * This is a plain class, not a data class. Equality is by reference and there is no copy(), so
 * changing a field means constructing a new instance. time defaults to the moment of construction.
 * Nullable readings default to null rather than zero.
 */
class CurrentWeatherData(

    /**
     * Location id
     */
    var locationId: String = "",

    /**
     * Forecast hour
     */
    val time: Date = Date(),

    val temperature: Double = 0.0,

    val weatherState: WeatherCondition = WeatherCondition.SUNNY,

    val weatherText: String = "",

    val weatherNightText: String = "",

    /**
     * Day or night
     */
    val dayLight: Boolean = true,

    val feelsLikeTemperature: Double? = null,

    val dewPointTemperature: Double? = null,

    val windChillTemperature: Double? = null,

    val windSpeed: Double? = null,

    val windGustSpeed: Double? = null,

    val windDirectionDegree: Double? = null,

    val precipitationValue: Double? = null,

    val chanceOfPrecipitation: Double? = null,

    val visibilityDistance: Double? = null,

    val humidityPercent: Double? = null,

    val pressureValue: Double? = null,

    val pressurePredictionValue: Double? = null,

    val seaTemperature: Double? = null,

    val seaSwellVolume: Long? = null,

    val seaSwellHeight: Double? = null
) {

    /**
     * Row id in the local storage, 0 until it is stored
     */
    var dataId: Long = 0
}
