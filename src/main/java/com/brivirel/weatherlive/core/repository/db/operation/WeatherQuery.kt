/*
 * Builds daily forecasts per location from stored day rows, starting one day before the given
 * date, and attaches each day's share of caller-supplied hourly weather and sea tides. Rows are
 * read on the IO dispatcher and grouped by location id. Each location's days are then walked once
 * while the hourly and tide lists are consumed in order, and every day is mapped to a DayWeather.
 */
package com.brivirel.weatherlive.core.repository.db.operation

import com.brivirel.weatherlive.core.db.AppDatabaseHolder
import com.brivirel.weatherlive.core.db.weather.DayWeatherData
import com.brivirel.weatherlive.core.repository.base.model.DayWeather
import com.brivirel.weatherlive.core.repository.base.model.HourWeather
import com.brivirel.weatherlive.core.repository.base.model.SeaTide
import com.brivirel.weatherlive.core.repository.db.mapper.WeatherMapper
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.util.Date
import java.util.concurrent.TimeUnit

class WeatherQuery constructor(
    private val database: AppDatabaseHolder,
    private val defaultDispatcher: CoroutineDispatcher = Dispatchers.Default,
    private val ioDispatcher: CoroutineDispatcher = Dispatchers.IO
) {

    suspend fun queryWeather(
        date: Date,
        locationIds: List<String>,
        hourlyWeather: Map<String, List<HourWeather>>,
        seaTides: Map<String, List<SeaTide>>
    ): Map<String, List<DayWeather>> = withContext(defaultDispatcher) {
        // Example: a date at 172,800,000 ms loads rows from 86,400,000 ms onward.
        val prevDayTimestamp = Date(date.time - TimeUnit.DAYS.toMillis(1))

        val result = mutableMapOf<String, List<DayWeather>>()

        val forecasts = mutableMapOf<String, MutableList<DayWeatherData>>()

        val items = withContext(ioDispatcher) {
            database.dayWeatherStore.loadForecastsFrom(prevDayTimestamp, locationIds)
        }
        items.forEach {
            forecasts.getOrPut(it.locationId) { mutableListOf() }.add(it)
        }

        // A location with no stored day rows gets no entry, even if hourly or tide data exist for
        // it.
        forecasts.forEach { (id, weather) ->
            val hourlyWeather = hourlyWeather[id] ?: emptyList()
            val tides = seaTides[id] ?: emptyList()
            result[id] = weather.buildDailyWeather(hourlyWeather, tides)
        }

        result
    }

    private suspend fun List<DayWeatherData>.buildDailyWeather(
        hourly: List<HourWeather>,
        seaTides: List<SeaTide>
    ): List<DayWeather> = withContext(defaultDispatcher) {
        if (isEmpty()) return@withContext emptyList<DayWeather>()
        // These indexes carry over from one day to the next, so each hourly or tide entry lands in
        // at most one day. Every list must be in ascending time order for the split to match. The
        // last day ends 24 hours after its own time.
        var hourWeatherIndex = 0
        var seaTideIndex = 0
        // Each day takes the hourly and tide entries that come before the start of the next day
        mapIndexed { index, data ->
            val nextTime =
                if (index == size - 1) data.time.time + TimeUnit.DAYS.toMillis(1)
                else get(index + 1).time.time
            val hourlyList = mutableListOf<HourWeather>()
            // Entries earlier than the first day join the first day, and entries past the last
            // bound are left out. A null timestamp throws.
            while (hourWeatherIndex < hourly.size && hourly[hourWeatherIndex].timestamp!!.time < nextTime) {
                hourlyList.add(hourly[hourWeatherIndex++])
            }
            val seaTidesList = mutableListOf<SeaTide>()
            while (seaTideIndex < seaTides.size && seaTides[seaTideIndex].timestamp!!.time < nextTime) {
                seaTidesList.add(seaTides[seaTideIndex++])
            }
            WeatherMapper.INSTANCE.toModel(data, hourlyList, seaTidesList)
        }
    }

}
