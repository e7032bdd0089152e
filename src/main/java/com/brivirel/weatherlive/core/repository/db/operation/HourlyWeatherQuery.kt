/*
 * Loads stored hourly weather for several locations, starting from the hour that contains a given
 * date. It then groups the mapped HourWeather models by location id. The store is read on the IO
 * dispatcher, and the grouping and mapping run on the default dispatcher.
 */
package com.brivirel.weatherlive.core.repository.db.operation

import com.brivirel.weatherlive.core.db.AppDatabaseHolder
import com.brivirel.weatherlive.core.db.weather.CurrentWeatherData
import com.brivirel.weatherlive.core.repository.base.model.HourWeather
import com.brivirel.weatherlive.core.repository.db.mapper.CurrentWeatherMapper
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.util.Date
import java.util.concurrent.TimeUnit

class HourlyWeatherQuery(
    private val database: AppDatabaseHolder,
    private val defaultDispatcher: CoroutineDispatcher = Dispatchers.Default,
    private val ioDispatcher: CoroutineDispatcher = Dispatchers.IO
) {

    suspend fun queryHourly(
        date: Date,
        locationIds: List<String>
    ): Map<String, List<HourWeather>> = withContext(defaultDispatcher) {
        // Example: with date.time 7,260,000 ms and hourMs 3,600,000, the remainder is 60,000, so
        // the hour starts at 7,200,000.
        val hourMs = TimeUnit.HOURS.toMillis(1)
        // Start of the hour that contains the given date
        val hourStartDate = Date(date.time - date.time % hourMs)

        val result = mutableMapOf<String, MutableList<HourWeather>>()

        val items = withContext(ioDispatcher) {
            database.hourWeatherStore.loadFrom(hourStartDate, locationIds)
        }
        items.forEach {
            // The list is created the first time a location id appears, and entries keep the order
            // the store returned them in.
            val locationForecasts = result.getOrPut(it.locationId) { mutableListOf() }
            locationForecasts.add(CurrentWeatherMapper.INSTANCE.toModel(it))
        }

        result
    }

}
