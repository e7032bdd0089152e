/*
 * Builds one LocationWeather per stored location for the given ids by chaining lazily created read
 * operations that share one DbManager and the same pair of dispatchers. Location records are read
 * first; the remaining reads return maps keyed by location id, and those maps are joined back onto
 * each location. Some reads consume earlier results: days need hours and sea tides, and AQI needs
 * pollutants, so those steps must keep their order.
 */
package com.brivirel.weatherlive.core.repository.db.operation

import com.brivirel.weatherlive.core.db.DbManager
import com.brivirel.weatherlive.core.repository.base.model.LocationWeather
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.util.Date

class ReadWeatherDataOperation(
    private val dbManager: DbManager,
    private val computationDispatcher: CoroutineDispatcher = Dispatchers.Default,
    private val ioDispatcher: CoroutineDispatcher = Dispatchers.IO
) {

    /**
     * Each sub-operation is built only on first use, so a call that finds no locations never
     * constructs the ones after the location read.
     */
    private val readLocationDataOperation by lazy {
        ReadLocationDataOperation(dbManager, computationDispatcher, ioDispatcher)
    }
    private val readSeaTidesOperation by lazy {
        ReadSeaTidesOperation(dbManager, computationDispatcher, ioDispatcher)
    }
    private val readHoursOperation by lazy {
        ReadHoursOperation(dbManager, computationDispatcher, ioDispatcher)
    }
    private val readDaysOperation by lazy {
        ReadDaysOperation(dbManager, computationDispatcher, ioDispatcher)
    }
    private val readAlertsOperation by lazy {
        ReadAlertsOperation(dbManager, computationDispatcher, ioDispatcher)
    }
    private val readReportsOperation by lazy {
        ReadReportsOperation(dbManager, computationDispatcher, ioDispatcher)
    }
    private val readAqiOperation by lazy {
        ReadAqiOperation(dbManager, computationDispatcher, ioDispatcher)
    }
    private val readPollutantOperation by lazy {
        ReadPollutantOperation(dbManager, computationDispatcher, ioDispatcher)
    }

    suspend fun execute(
        timestamp: Date,
        locationIds: List<String>
    ): List<LocationWeather> = withContext(computationDispatcher) {
        val locations = readLocationDataOperation.execute(locationIds)
        // Returns early when no stored location matches the ids, skipping every other read.
        if (locations.isEmpty()) {
            return@withContext emptyList()
        }

        val seaTides = readSeaTidesOperation.execute(timestamp, locationIds)
        val hours = readHoursOperation.execute(timestamp, locationIds)
        // Runs after the tide and hour reads because it takes their results as input.
        val days = readDaysOperation.execute(timestamp, locationIds, hours, seaTides)
        val alerts = readAlertsOperation.execute(locationIds)
        val reports = readReportsOperation.execute(locationIds)
        val pollutants = readPollutantOperation.execute(locationIds)
        // Pollutants must already be read, since AQI is derived from them.
        val aqi = readAqiOperation.execute(locationIds, pollutants)

        // Output order follows the location list; an id missing from a map gets empty days and
        // alerts and a null report and AQI.
        locations.map { data ->
            val locationId = data.locationInfo.id
            LocationWeather(
                data,
                days[locationId] ?: emptyList(),
                alerts[locationId] ?: emptyList(),
                reports[locationId],
                aqi[locationId]
            )
        }
    }
}
