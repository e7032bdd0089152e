/*
 * Holds one hour of weather readings, each value paired with the unit it is expressed in. Units
 * default to metric, except temperature, which defaults to Fahrenheit. Most readings are nullable,
 * so a missing value stays null rather than zero. The wind direction is built from the degree
 * value unless it is passed in, and the display text picks between the day and night descriptions.
 */
package com.brivirel.weatherlive.core.repository.base.model

import com.brivirel.weatherlive.core.repository.base.unit.LengthUnit
import com.brivirel.weatherlive.core.repository.base.unit.PressureUnit
import com.brivirel.weatherlive.core.repository.base.unit.SmallLengthUnit
import com.brivirel.weatherlive.core.repository.base.unit.SpeedUnit
import com.brivirel.weatherlive.core.repository.base.unit.TemperatureUnit
import java.util.Date

/**
 * Because the wind direction default is computed only when the constructor runs, copy() with a new
 * windDirectionDegree keeps the old windGeographicDirection unless both are passed.
 */
data class HourWeather(
    val timestamp: Date,
    val temperature: Double,
    val temperatureUnit: TemperatureUnit = TemperatureUnit.FAHRENHEIT,
    val weatherState: WeatherCondition,
    val weatherText: String = "",
    val weatherNightText: String = "",
    /**
     * Day Light flag
     */
    val dayLight: Boolean = true,
    val feelsLikeTemperature: Double? = null,
    val dewPointTemperature: Double? = null,
    val windChillTemperature: Double? = null,
    val windSpeed: Double? = null,
    val speedUnit: SpeedUnit = SpeedUnit.KILOMETERS_PER_HOUR,
    val windGustSpeed: Double? = null,
    val windDirectionDegree: Double? = null,
    val windGeographicDirection: WindDirection? = windDirectionDegree?.let { WindDirection(it) },
    val precipitationValue: Double? = null,
    val precipitationUnit: SmallLengthUnit = SmallLengthUnit.MM,
    val chanceOfPrecipitation: Double? = null,
    val visibilityDistance: Double? = null,
    val distanceUnit: LengthUnit = LengthUnit.KILOMETER,
    val humidityPercent: Double? = null,
    val pressureValue: Double? = null,
    val pressureUnit: PressureUnit = PressureUnit.MBAR,
    val pressurePredictionValue: Double? = null,
    val seaTemperature: Double? = null,
    val seaSwellVolume: Long? = null,
    val seaSwellHeight: Double? = null,
    val seaSwellHeightUnit: LengthUnit = LengthUnit.METER,
) {

    /**
     * Convenient way to get text for current day light conditions
     */
    val displayText: String
        get() = getTextForDayLight(dayLight)

    /**
     * Option to get text for custom day light conditions
     */
    fun getTextForDayLight(dayLight: Boolean): String =
        if (dayLight || weatherNightText.isEmpty()) {
            // Night hours with an empty weatherNightText fall back to this, e.g. dayLight=false
            // with weatherNightText "" returns weatherText.
            weatherText
        } else {
            // Reached only at night when a night text is set.
            weatherNightText
        }
}
