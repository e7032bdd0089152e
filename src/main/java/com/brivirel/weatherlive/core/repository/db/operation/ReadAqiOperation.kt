/*
 * Reads stored air-quality rows for a list of location ids and turns each row into an AirQuality
 * model keyed by its location id, with that location's pollutants attached. The database read runs
 * on the IO dispatcher, and the mapping runs on the computation dispatcher.
 */
package com.brivirel.weatherlive.core.repository.db.operation

import com.brivirel.weatherlive.core.db.DbManager
import com.brivirel.weatherlive.core.repository.base.model.AirQuality
import com.brivirel.weatherlive.core.repository.base.model.Pollutant
import com.brivirel.weatherlive.core.repository.db.mapper.AqiDbMapper
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ReadAqiOperation(
    private val dbManager: DbManager,
    private val computationDispatcher: CoroutineDispatcher = Dispatchers.Default,
    private val ioDispatcher: CoroutineDispatcher = Dispatchers.IO,
) {

    suspend fun execute(
        locationIds: List<String>,
        pollutants: Map<String, List<Pollutant>>
    ): Map<String, AirQuality> = withContext(computationDispatcher) {
        val aqiMap = withContext(ioDispatcher) {
            dbManager.aqiDataDao.readByLocationIds(locationIds)
        }

        return@withContext mutableMapOf<String, AirQuality>().apply {
            aqiMap.forEach { aqi ->
                val pollutantList = pollutants[aqi.locationId] ?: emptyList()
                val airQuality = AqiDbMapper.dbToModel(aqi, pollutantList)
                this[aqi.locationId] = airQuality
            }
        }
    }
}
