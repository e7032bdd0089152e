/*
 * Builds LocationWeather items for a list of location ids at a given date by running several
 * database queries and joining their results by location id. Each query helper is created lazily
 * and shares the loader's database and dispatchers. The stored location models decide which items
 * are returned, and the other results are attached to them.
 */
package com.brivirel.weatherlive.core.repository.db.operation

import com.brivirel.weatherlive.core.db.AppDatabaseHolder
import com.brivirel.weatherlive.core.repository.base.model.AirQuality
import com.brivirel.weatherlive.core.repository.base.model.LocationData
import com.brivirel.weatherlive.core.repository.base.model.LocationWeather
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.util.Date

/**
 * load [LocationWeather] from the database
 */
class WeatherItemLoader(
    private val database: AppDatabaseHolder,
    private val defaultDispatcher: CoroutineDispatcher = Dispatchers.Default,
    private val ioDispatcher: CoroutineDispatcher = Dispatchers.IO
) {

    /**
     * Helpers are built on first access, so a call that returns early because no locations were
     * found creates only this one.
     */
    private val locationsOp by lazy { LocationModelsQuery(database, defaultDispatcher, ioDispatcher) }
    private val seaTidesOp by lazy { SeaTidesQuery(database, defaultDispatcher, ioDispatcher) }
    private val hoursOp by lazy { HourlyWeatherQuery(database, defaultDispatcher, ioDispatcher) }
    private val daysOp by lazy { WeatherQuery(database, defaultDispatcher, ioDispatcher) }
    private val alertsOp by lazy { AlertGroupingOperation(database, defaultDispatcher, ioDispatcher) }
    private val reportsOp by lazy { ReportsByLocationQuery(database, defaultDispatcher, ioDispatcher) }
    private val aqiOp by lazy { AqiQuery(database, defaultDispatcher, ioDispatcher) }
    private val pollutantsOp by lazy { AqiByLocationQuery(database, defaultDispatcher, ioDispatcher) }

    /**
     * Returns one item per model from fetchLocationModels, in that order; ids with no stored
     * location produce no item.
     */
    suspend fun loadItems(date: Date, locations: List<String>): List<LocationWeather> = withContext(defaultDispatcher) {
        val locationsModels = locationsOp.fetchLocationModels(locations)
        // With no stored locations there is nothing to attach results to, so the remaining queries
        // are skipped.
        if (locationsModels.isEmpty()) {
            return@withContext emptyList()
        }

        val seaTides = seaTidesOp.fetchSeaTides(date, locations)
        val hourlyWeather = hoursOp.queryHourly(date, locations)
        // Daily weather takes the hourly and sea-tide results as inputs, so those two queries must
        // run first.
        val weatherMap = daysOp.queryWeather(date, locations, hourlyWeather, seaTides)
        val alertsGrouped = alertsOp.groupAlertsByLocation(locations)
        val reportsGrouped = reportsOp.fetchReportsMap(locations)
        val aqiGrouped = pollutantsOp.fetchAqiGrouped(locations)
        // The AQI query consumes the grouped result from pollutantsOp, so that fetch must come first.
        val aqiMap: Map<String, AirQuality?> = aqiOp.queryAqi(locations, aqiGrouped)

        // Missing entries fall back per field: with id "a" absent from weatherMap and
        // alertsGrouped, the item gets two empty lists, while absent reports or AQI become null.
        locationsModels.map {
            LocationWeather(
                it,
                weatherMap[it.locationInfo.id] ?: emptyList(),
                alertsGrouped[it.locationInfo.id] ?: emptyList(),
                reportsGrouped[it.locationInfo.id],
                aqiMap[it.locationInfo.id]
            )
        }
    }

}
