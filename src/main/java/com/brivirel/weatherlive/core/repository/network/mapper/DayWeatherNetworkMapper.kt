/*
 * Turns the server's daily forecast and a current-conditions record into DayWeather models. Moon
 * times are first patched across neighbouring days. Each day is then mapped, while its raw hours
 * go into one flat list. That list is thinned by filterData, gap-filled by interpolateData and
 * prefixed with the current hour. It is then split back into per-day lists by counting whole days
 * from the first day's timestamp.
 */
package com.brivirel.weatherlive.core.repository.network.mapper

import com.brivirel.weatherlive.core.network.model.DayWeatherDataNetwork
import com.brivirel.weatherlive.core.network.model.HourWeatherDataNetwork
import com.brivirel.weatherlive.core.repository.base.model.DayWeather
import com.brivirel.weatherlive.core.repository.base.model.HourWeather
import com.brivirel.weatherlive.core.repository.base.util.isPolarValue
import java.util.Date
import java.util.concurrent.TimeUnit

object DayWeatherNetworkMapper {

    fun networkToModel(
        now: HourWeatherDataNetwork,
        sources: List<DayWeatherDataNetwork>
    ): List<DayWeather> {
        // An empty forecast gives an empty list even though now is present.
        if (sources.isEmpty())
            return listOf()

        // It writes into the network objects themselves, before any Date is built from them.
        alignAstronomyData(sources)

        val firstSource = sources.first()
        val firstSunrise = toAstronomyDate(firstSource.sunrise)
        val firstSunset = toAstronomyDate(firstSource.sunset)
        val nowHourWeather = HourWeatherNetworkMapper.networkToModel(
            now,
            firstSunrise,
            firstSunset
        )

        val resultHourData = mutableListOf<HourWeather>()
        val dayHours = mutableListOf<MutableList<HourWeather>>()
        // Each day's hour list starts empty, goes to its DayWeather and is also kept in dayHours
        // at the same index, so it can be filled after interpolation.
        val dayModels = sources.map { source ->
            val hours = mutableListOf<HourWeather>().also {
                dayHours.add(it)
            }
            //Hourly data will be filtered and interpolated next
            //Interpolation depends on sunrise/sunset values
            DayWeather(
                timestamp = Date(TimeUnit.SECONDS.toMillis(source.time)),
                minTemperature = source.minTemperature,
                maxTemperature = source.maxTemperature,
                weatherState = weatherStateByServerCode(source.weatherCode),
                uv = source.uv,
                sunrise = toAstronomyDate(source.sunrise),
                sunset = toAstronomyDate(source.sunset),
                moonrise = toAstronomyDate(source.moonrise),
                moonset = toAstronomyDate(source.moonset),
                hourWeatherData = hours,
                seaTides = SeaTideNetworkMapper.networkToModel(source.seaTides.orEmpty())
            ).also {
                resultHourData.addAll(
                    HourWeatherNetworkMapper.networkToModel(
                        source.hourWeatherData.orEmpty(),
                        it.sunrise,
                        it.sunset
                    )
                )
            }
        }

        if (dayModels.isEmpty())
            return dayModels

        val interpolatedHourlyData = HourWeatherNetworkMapper.interpolateData(
            days = dayModels,
            hours = HourWeatherNetworkMapper.filterData(resultHourData)
        ).toMutableList().apply {
            add(
                0, nowHourWeather
            )
        }

        // The timestamp is always set in the mapping above. With the first day at midnight, an
        // hour 30 hours later gives offset 1 and joins the second day; hours after the last day
        // are skipped.
        val baseTime = dayModels.first().timestamp!!.time
        val day = TimeUnit.DAYS.toMillis(1)
        interpolatedHourlyData.forEach { weather ->
            val dayOffset = ((weather.timestamp.time - baseTime) / day).toInt()
            if (dayOffset >= dayHours.size) {
                return@forEach
            }
            dayHours[dayOffset].add(weather)
        }

        return dayModels
    }

    /**
     * Values accepted by isPolarValue are used as milliseconds unchanged; all others are treated
     * as seconds.
     */
    private fun toAstronomyDate(timeSec: Long?): Date? = if (timeSec != null) {
        if (isPolarValue(timeSec)) Date(timeSec)
        else Date(TimeUnit.SECONDS.toMillis(timeSec))
    } else {
        null
    }

    /**
     * Moonrise carries forward through a run of gaps: if days 1 and 2 both lack it, both get day
     * 0's value, because day 1 is patched first. Moonset reads the next day's unpatched value, so
     * in the same case day 1 stays null.
     */
    private fun alignAstronomyData(dayWeather: List<DayWeatherDataNetwork>) {
        for (index in dayWeather.indices) {
            val prev = if (index > 0) dayWeather[index - 1] else null
            val current = dayWeather[index]
            val next = if (index < dayWeather.size - 1) dayWeather[index + 1] else null
            if (current.moonrise == null && prev != null)
                current.moonrise = prev.moonrise
            if (current.moonset == null && next != null)
                current.moonset = next.moonset
        }
    }
}
