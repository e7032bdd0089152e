/*
 * Converts server hourly records into HourWeather models and reshapes a run of them into an hourly
 * series. networkToModel maps the fields and sets the daylight flag from the given sunrise and
 * sunset. filterData drops off-hour entries when the series has sub-hour steps. interpolateData
 * then fills each missing whole hour between neighbours by blending their values.
 * DayWeatherNetworkMapper calls these in that order and passes its days, so each filled hour takes
 * its daylight from the day it falls in.
 */
package com.brivirel.weatherlive.core.repository.network.mapper

import com.brivirel.weatherlive.core.network.model.HourWeatherDataNetwork
import com.brivirel.weatherlive.core.repository.base.model.DayWeather
import com.brivirel.weatherlive.core.repository.base.model.HourWeather
import com.brivirel.weatherlive.core.repository.base.util.isDaylight
import java.util.Date
import java.util.concurrent.TimeUnit
import kotlin.ranges.step

object HourWeatherNetworkMapper {

    /**
     * All entries are judged against the same sunrise and sunset, and their order is kept.
     */
    fun networkToModel(
        sources: List<HourWeatherDataNetwork>,
        sunrise: Date?,
        sunset: Date?
    ): List<HourWeather> {
        val result = mutableListOf<HourWeather>()
        for (source in sources) {
            result.add(networkToModel(source, sunrise, sunset))
        }
        return result
    }

    fun networkToModel(
        source: HourWeatherDataNetwork,
        sunrise: Date?,
        sunset: Date?
    ): HourWeather {
        val timestamp = TimeUnit.SECONDS.toMillis(source.time)
        val timestampDate = Date(timestamp)
        val tempC = source.temperature
        val weatherState = weatherStateByServerCode(source.weatherCode)
        val weatherStateText = source.weatherText
        val weatherStateNightText = source.weatherNightText
        val isDay = timestampDate.isDaylight(sunrise, sunset)
        val tempFeelsLikeC = source.feelsLike
        val tempDewPointC = source.dewPoint
        val tempWindChillC = source.windChill
        val windSpeed = source.windSpeed
        val windGust = source.windGustSpeed
        val windDirection = source.windDirection
        val precipitationIn = source.precipitation
        val precipitationChanceIn = source.chanceOfPrecipitation
        val visibility = source.visibilityDistance
        val humidity = source.humidity
        val pressure = source.pressure
        val pressureTrend = source.pressurePrediction
        val seaTemp = source.seaTemperature
        val seaSwellHeight = source.seaSwellHeight
        val seaSwellPeriod = source.seaSwellVolume
        // Missing weather texts become empty strings. Every other field is copied across
        // unchanged, nulls included, after the time is converted from epoch seconds to
        // milliseconds.
        return HourWeather(
            timestamp = timestampDate,
            temperature = tempC,
            weatherState = weatherState,
            weatherText = weatherStateText.orEmpty(),
            weatherNightText = weatherStateNightText.orEmpty(),
            dayLight = isDay,
            feelsLikeTemperature = tempFeelsLikeC,
            dewPointTemperature = tempDewPointC,
            windChillTemperature = tempWindChillC,
            windSpeed = windSpeed,
            windGustSpeed = windGust,
            windDirectionDegree = windDirection,
            precipitationValue = precipitationIn,
            chanceOfPrecipitation = precipitationChanceIn,
            visibilityDistance = visibility,
            humidityPercent = humidity,
            pressureValue = pressure,
            pressurePredictionValue = pressureTrend,
            seaTemperature = seaTemp,
            seaSwellVolume = seaSwellPeriod,
            seaSwellHeight = seaSwellHeight
        )
    }

    /**
     * This applies only to three or more entries with at least one step that is not a whole number
     * of hours. It then keeps every entry after the first that sits exactly on an epoch hour, so
     * 09:30, 10:00, 10:30, 11:00 becomes 09:30, 10:00, 11:00.
     */
    fun filterData(hours: List<HourWeather>): List<HourWeather> {
        if (hours.size < 3 || !haveHalfHourIntervals(hours))
            return hours

        val result = mutableListOf<HourWeather>()
        val hour = TimeUnit.HOURS.toMillis(1)
        for (i in 1 until hours.size) {
            val hourWeather = hours[i]
            val isInteger = hourWeather.timestamp.time % hour == 0L
            if (isInteger)
                result.add(hourWeather)
        }
        // The first entry is kept even when it is off the hour, and it stays first.
        result.add(0, hours[0])
        return result
    }

    /**
     * Returns true at the first neighbouring pair whose gap is not a multiple of an hour, such as
     * 30 or 90 minutes; lists of 0 or 1 entries give false.
     */
    private fun haveHalfHourIntervals(hours: List<HourWeather>): Boolean {
        val hour = TimeUnit.HOURS.toMillis(1)
        (1 until hours.size).forEach { i ->
            val hourWeather = hours[i]
            val prevHourWeather = hours[i - 1]
            val isHalfHour = (hourWeather.timestamp.time - prevHourWeather.timestamp.time) % hour != 0L
            if (isHalfHour)
                return true
        }
        return false
    }

    /**
     * Expects ascending timestamps. Each entry is kept, and when the gap to the next one exceeds
     * an hour, whole-hour points are inserted between them: 09:00 and 12:00 gain 10:00 and 11:00.
     */
    fun interpolateData(days: List<DayWeather>, hours: List<HourWeather>): List<HourWeather> {
        if (hours.size < 2)
            return hours
        val result = mutableListOf<HourWeather>()

        for (i in 0 until hours.size - 1) {
            val firstHour = hours[i]
            val secondHour = hours[i + 1]
            val timeInterval = secondHour.timestamp.time - firstHour.timestamp.time

            result.add(firstHour)
            if (timeInterval > TimeUnit.HOURS.toMillis(1)) {
                interpolate(firstHour, secondHour, result, days)
            }
        }

        // The loop adds only the first entry of each pair, so the last entry is appended here.
        result.add(hours.last())
        return result
    }

    /**
     * Steps from one hour after src up to one hour before dst. A 150-minute gap adds only src plus
     * one hour; a 90-minute gap gives an empty range and adds nothing.
     */
    private fun interpolate(
        src: HourWeather,
        dst: HourWeather,
        list: MutableList<HourWeather>,
        days: List<DayWeather>
    ) {
        val base = days.first().timestamp!!.time
        val hour = TimeUnit.HOURS.toMillis(1)
        val day = TimeUnit.DAYS.toMillis(1)
        for (time in src.timestamp.time + hour..dst.timestamp.time - hour step hour) {
            // This is the share of the way from src to dst: going from 09:00 to 12:00, the 10:00
            // point gets 1/3.
            val ratio = (time - src.timestamp.time).toDouble() / (dst.timestamp.time - src.timestamp.time)
            // The day is picked by counting whole days from the first day's timestamp and is
            // capped at the last day, so hours past the forecast use its final sunrise and sunset.
            val dayIndex = ((time - base) / day).toInt().coerceAtMost(days.lastIndex)
            val day = days[dayIndex]
            list.add(createInterpolated(Date(time), src, dst, ratio, day.sunrise, day.sunset))
        }
    }

    /**
     * Weather state and both texts come from src unchanged. Numeric values are blended linearly by
     * percent, and wind direction takes the shorter arc. A field stays null when either end lacks
     * it. For example, temperature 10 to 16 at 1/3 gives 12.
     */
    private fun createInterpolated(
        timestamp: Date,
        src: HourWeather,
        dst: HourWeather,
        percent: Double,
        sunrise: Date?,
        sunset: Date?
    ): HourWeather {
        val temperature = interpolateNonNullDouble(src.temperature, dst.temperature, percent)
        val weatherState = src.weatherState
        val weatherText = src.weatherText
        val weatherTextNight = src.weatherNightText
        val feelsLike = interpolateDouble(src.feelsLikeTemperature, dst.feelsLikeTemperature, percent)
        val isDaylight = timestamp.isDaylight(sunrise, sunset)
        val dewPoint = interpolateDouble(src.dewPointTemperature, dst.dewPointTemperature, percent)
        val windChill = interpolateDouble(src.windChillTemperature, dst.windChillTemperature, percent)
        val windSpeed = interpolateDouble(src.windSpeed, dst.windSpeed, percent)
        val windGustSpeed = interpolateDouble(src.windGustSpeed, dst.windGustSpeed, percent)
        val windDirection = interpolateDegrees(src.windDirectionDegree, dst.windDirectionDegree, percent)
        val precipitation = interpolateDouble(src.precipitationValue, dst.precipitationValue, percent)
        val precipitationChance = interpolateDouble(src.chanceOfPrecipitation, dst.chanceOfPrecipitation, percent)
        val visibility = interpolateDouble(src.visibilityDistance, dst.visibilityDistance, percent)
        val humidity = interpolateDouble(src.humidityPercent, dst.humidityPercent, percent)
        val pressure = interpolateDouble(src.pressureValue, dst.pressureValue, percent)
        val pressureTrend = interpolateDouble(src.pressurePredictionValue, dst.pressurePredictionValue, percent)
        val seaTemp = interpolateDouble(src.seaTemperature, dst.seaTemperature, percent)
        val seaSwellHeight = interpolateDouble(src.seaSwellHeight, dst.seaSwellHeight, percent)
        // The values are blended as doubles, then toLong drops the fraction toward zero, so 3 to 4
        // at 1/2 gives 3.
        val seaSwellVolume = interpolateDouble(src.seaSwellVolume?.toDouble(), dst.seaSwellVolume?.toDouble(), percent)?.toLong()
        return HourWeather(
            timestamp = timestamp, temperature = temperature, weatherState = weatherState,
            weatherText = weatherText, weatherNightText = weatherTextNight,
            dayLight = isDaylight, feelsLikeTemperature = feelsLike, dewPointTemperature = dewPoint,
            windChillTemperature = windChill, windSpeed = windSpeed, windGustSpeed = windGustSpeed,
            windDirectionDegree = windDirection, precipitationValue = precipitation,
            chanceOfPrecipitation = precipitationChance, visibilityDistance = visibility,
            humidityPercent = humidity, pressureValue = pressure, pressurePredictionValue = pressureTrend,
            seaTemperature = seaTemp, seaSwellVolume = seaSwellVolume, seaSwellHeight = seaSwellHeight
        )
    }

    /**
     * Takes the shorter way round the compass, so 350 to 10 passes through 0. HourlyForecastMapper
     * fills its hours with it too.
     */
    fun interpolateDegrees(src: Double?, dst: Double?, percent: Double): Double? {
        // A missing end gives no direction rather than one taken from a single side.
        if (src == null || dst == null) return null
        // Kotlin's % keeps the dividend's sign, so adding 540 before the second % keeps delta from
        // -180 up to just below 180; from 10 to 350, delta is -20.
        val delta = ((dst - src) % 360 + 540) % 360 - 180
        // Adding 360 before the last % wraps negative results: 10 to 350 at 0.75 gives -5, which
        // is returned as 355.
        return ((src + delta * percent) % 360 + 360) % 360
    }

    /**
     * Returns null when either end is missing, so an interpolated hour never builds a value from
     * one side only.
     */
    private fun interpolateDouble(src: Double?, dst: Double?, percent: Double): Double? {
        return if (src != null && dst != null)
            interpolateNonNullDouble(src, dst, percent)
        else
            null
    }

    /**
     * There is no clamping: percent 0 gives src, 1 gives dst, and values outside 0 to 1
     * extrapolate.
     */
    private fun interpolateNonNullDouble(src: Double, dst: Double, percent: Double) =
        src + (dst - src) * percent

}
