package com.brivirel.weatherlive.core.db.weather

import java.util.Date

/**
 * dataId is outside the constructor and ignored by equals and copy(). time defaults to the
 * creation moment, so two default instances made at different times differ.
 */
data class DayWeatherData (
    /**
     * Location id
     */
    var locationId: String = "",

    /**
     * Forecast day
     */
    val time: Date = Date(),

    /**
     * Min daily temperature
     */
    val minTemperature: Double = 0.0,

    /**
     * Day weather
     */
    val weatherState: WeatherCondition = WeatherCondition.SUNNY,

    /**
     * Max daily temperature
     */
    val maxTemperature: Double = 0.0,

    /**
     * Max daily uv index
     */
    val uvValue: Double? = null,

    /**
     * Sunrise time
     */
    val sunrise: Date? = null,

    /**
     * Sunset time
     */
    val sunset: Date? = null,

    /**
     * Moonrise time
     */
    var moonrise: Date? = null,

    /**
     * Moonset time
     */
    var moonset: Date? = null
){
    /**
     * Daily weather id in the local storage, 0 until it is set
     */
    var dataId: Long = 0L
}
