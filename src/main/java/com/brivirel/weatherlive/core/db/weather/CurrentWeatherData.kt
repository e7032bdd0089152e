package com.brivirel.weatherlive.core.db.weather

import java.util.Date

/**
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
     * Current weather request time
     */
    val time: Date = Date(),

    /**
     * Current temperature
     */
    val temperature: Double = 0.0,

    /**
     * Current weather type
     */
    val weatherState: WeatherCondition = WeatherCondition.SUNNY,

    /**
     * Current weather type description
     */
    val description: String = "",

    /**
     * Current weather icon
     */
    val icon: String = "",

    /**
     * Day or night
     */
    val isDay: Boolean = true,

    /**
     * Humidity percent
     */
    val humidity: Double? = null,

    /**
     * Pressure
     */
    val pressure: Double? = null,

    /**
     * Dew point
     */
    val dewPoint: Double? = null,

    /**
     * Feels like value
     */
    val feelsLike: Double? = null,

    /**
     * Wind speed
     */
    val windSpeed: Double? = null,

    /**
     * Wind bearing direction
     */
    val windBearing: Double? = null,

    /**
     * Cloudiness percent
     */
    val cloudiness: Double? = null,

    /**
     * Visibility
     */
    val visibility: Double? = null,

    /**
     * Rain chance. A probability of precipitation.
     */
    val rainChance: Double? = null,

    /**
     * Precipitation chance.
     */
    val precipitationChance: Double? = null,

    /**
     * UV index
     */
    val uvIndex: Double? = null,

    /**
     * Wind gust speed.
     */
    val windGust: Double? = null,

    /**
     * Snow fall.
     */
    val snowfall: Double? = null,

    /**
     * Sunrise time.
     */
    val sunriseTime: Long? = null,

    /**
     * Moon phase.
     */
    val moonPhase: Double? = null
) {

    /**
     * pressureChange is not a constructor parameter. It starts at 0 and can only be set after
     * construction.
     */
    var pressureChange: Long = 0
}
