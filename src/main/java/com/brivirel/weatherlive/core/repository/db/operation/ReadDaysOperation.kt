/*
 * Loads stored daily weather for several locations, starting one day before a given time, and
 * groups the rows by location. Each location's hourly forecasts and sea tides are then split up by
 * the day they fall in. The DAO read runs on the IO dispatcher, and the grouping and splitting run
 * on the computation dispatcher. The split walks days, hours and tides together with cursors that
 * only move forward, so it relies on all three lists being in ascending time order.
 */
package com.brivirel.weatherlive.core.repository.db.operation

import com.brivirel.weatherlive.core.db.DbManager
import com.brivirel.weatherlive.core.db.weather.DayWeatherData
import com.brivirel.weatherlive.core.repository.base.model.DayWeather
import com.brivirel.weatherlive.core.repository.base.model.HourWeather
import com.brivirel.weatherlive.core.repository.base.model.SeaTide
import com.brivirel.weatherlive.core.repository.db.mapper.DayWeatherDbMapper
import java.util.Date
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Fetches days saved in DB for given [locationIds].
 */
class ReadDaysOperation(
    private val dbManager: DbManager,
    private val computationDispatcher: CoroutineDispatcher = Dispatchers.Default,
    private val ioDispatcher: CoroutineDispatcher = Dispatchers.IO,
) {

    //days are requested starting one day before the given timestamp
    suspend fun execute(
        timestamp: Date,
        locationIds: List<String>,
        hours: Map<String, List<HourWeather>>,
        seaTides: Map<String, List<SeaTide>>
    ): Map<String, List<DayWeather>> = withContext(computationDispatcher) {
        // Subtracting one day's milliseconds moves the start back 24 hours, so a timestamp at noon
        // on Tuesday asks for rows from noon on Monday onwards.
        val adjustedTimestamp = Date(timestamp.time - TimeUnit.DAYS.toMillis(1))

        val intermediateDays =
            LinkedHashMap<String, List<DayWeather>>()

        // LinkedHashMap keeps locations in the order of their first row, and each list keeps the
        // DAO's row order.
        val daysMap =
            LinkedHashMap<String, MutableList<DayWeatherData>>()

        val daysList = withContext(ioDispatcher) {
            dbManager.dayWeatherDataDao.read(adjustedTimestamp, locationIds)
        }

        daysList.forEach { day ->
            daysMap.getOrPut(day.locationId) { mutableListOf() }.add(day)
        }

        daysMap.forEach { entry ->
            val locationHours = hours[entry.key] ?: emptyList()
            // A location with no hours or tides still gets its days, just with empty hour and tide
            // lists.
            val locationSeaTides = seaTides[entry.key] ?: emptyList()

            intermediateDays[entry.key] = mapDaysData(entry.value, locationHours, locationSeaTides)
        }

        intermediateDays
    }

    private suspend fun mapDaysData(
        days: List<DayWeatherData>,
        hours: List<HourWeather>,
        seaTides: List<SeaTide>
    ): List<DayWeather> = withContext(computationDispatcher) {

        if (days.isEmpty()) return@withContext emptyList()

        // These are cursors into hours and seaTides that only move forward, so each hour or tide
        // goes to at most one day.
        var lastHour = 0
        var lastSeaTide = 0
        val resultDays = mutableListOf<DayWeather>()

        days.forEachIndexed { index, day ->

            //collecting hours within the day
            val nextDayTime = if (index == days.size - 1) {
                // The last day has no following day, so its end is taken as its start plus 24
                // hours.
                day.time.time + TimeUnit.DAYS.toMillis(1)
            } else {
                days[index + 1].time.time
            }

            val dayHours = mutableListOf<HourWeather>()
            // Only the upper bound is checked, so hours earlier than the first day's time also
            // land in the first day.
            while (lastHour < hours.size && hours[lastHour].timestamp.time < nextDayTime) {
                dayHours.add(hours[lastHour])
                lastHour++
            }

            //collecting sea tides within the day
            val daySeaTides = mutableListOf<SeaTide>()
            while (lastSeaTide < seaTides.size && seaTides[lastSeaTide].timestamp.time < nextDayTime) {
                daySeaTides.add(seaTides[lastSeaTide])
                lastSeaTide++
            }

            val resultDay = DayWeatherDbMapper.dbToModel(day, dayHours, daySeaTides)

            resultDays.add(resultDay)
        }

        resultDays
    }

}
