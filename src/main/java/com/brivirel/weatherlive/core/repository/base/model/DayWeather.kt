/*
 * Describes one day's forecast: min and max temperature with a unit that defaults to Fahrenheit, a
 * condition, optional UV and sun and moon times, and nested hourly and tide lists. equals and
 * hashCode cover all twelve fields, so two days match only when their hourly and tide lists are
 * also equal element by element.
 */
package com.brivirel.weatherlive.core.repository.base.model

import com.brivirel.weatherlive.core.repository.base.unit.TemperatureUnit
import java.util.Date

class DayWeather(
        val timestamp: Date?,
        val minTemperature: Double,
        val maxTemperature: Double,
        val temperatureUnit: TemperatureUnit? = TemperatureUnit.FAHRENHEIT,
        val weatherState: WeatherCondition?,
        val uv: Double? = null,
        val sunrise: Date? = null,
        val sunset: Date? = null,
        val moonrise: Date? = null,
        val moonset: Date? = null,
        val hourWeatherData: List<HourWeather>? = emptyList(),
        val seaTides: List<SeaTide>? = emptyList()) {


    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is DayWeather) return false
        // Temperatures are compared with compareTo instead of ==, which treats NaN as equal to NaN
        // and 0.0 as different from -0.0. This matches the bit-based hash below, so equal days
        // never hash differently.
        return timestamp == other.timestamp && minTemperature.compareTo(other.minTemperature) == 0 && maxTemperature.compareTo(other.maxTemperature) == 0 && temperatureUnit == other.temperatureUnit && weatherState == other.weatherState && uv == other.uv && sunrise == other.sunrise && sunset == other.sunset && moonrise == other.moonrise && moonset == other.moonset && hourWeatherData == other.hourWeatherData && seaTides == other.seaTides
    }

    override fun hashCode(): Int {
        var result = timestamp?.hashCode() ?: 0
        // Hashes each primitive temperature the way Double.hashCode does: XOR the high 32 bits of
        // the raw bits into the low 32, then truncate to Int. For example, 0.0 contributes 0,
        // while -0.0 (sign bit only) contributes Int.MIN_VALUE.
        var temp = java.lang.Double.doubleToLongBits(minTemperature)
        result = 31 * result + (temp xor (temp ushr 32)).toInt()
        temp = java.lang.Double.doubleToLongBits(maxTemperature)
        result = 31 * result + (temp xor (temp ushr 32)).toInt()
        result = 31 * result + (temperatureUnit?.hashCode() ?: 0)
        result = 31 * result + (weatherState?.hashCode() ?: 0)
        result = 31 * result + (uv?.hashCode() ?: 0)
        result = 31 * result + (sunrise?.hashCode() ?: 0)
        result = 31 * result + (sunset?.hashCode() ?: 0)
        result = 31 * result + (moonrise?.hashCode() ?: 0)
        result = 31 * result + (moonset?.hashCode() ?: 0)
        result = 31 * result + (hourWeatherData?.hashCode() ?: 0)
        result = 31 * result + (seaTides?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "DayWeather(timestamp=$timestamp, minTemperature=$minTemperature, maxTemperature=$maxTemperature, temperatureUnit=$temperatureUnit, weatherState=$weatherState, uv=$uv, sunrise=$sunrise, sunset=$sunset, moonrise=$moonrise, moonset=$moonset, hourWeatherData=$hourWeatherData, seaTides=$seaTides)"
    }
}
