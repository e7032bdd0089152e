/*
 * Reads stored hourly weather for several locations and groups it by location id. The timestamp is
 * first floored to the start of its hour on the computation dispatcher, and the DAO read runs on
 * the IO dispatcher. Each row is then mapped to a model and appended to its location's list in the
 * order the DAO returned it.
 */
package com.brivirel.weatherlive.core.repository.db.operation

import com.brivirel.weatherlive.core.db.DbManager
import com.brivirel.weatherlive.core.repository.base.model.HourWeather
import com.brivirel.weatherlive.core.repository.db.mapper.HourWeatherDbMapper
import java.util.Date
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ReadHoursOperation(
    private val dbManager: DbManager,
    private val computationDispatcher: CoroutineDispatcher = Dispatchers.Default,
    private val ioDispatcher: CoroutineDispatcher = Dispatchers.IO
) {

    suspend fun execute(timestamp: Date, locationIds: List<String>): Map<String, List<HourWeather>> {
        return withContext(computationDispatcher) {
            val hourInMillis = TimeUnit.HOURS.toMillis(1)
            // Truncate the timestamp to the start of its hour
            val adjustedTimestamp = Date(timestamp.time - (timestamp.time % hourInMillis))
            val result = mutableMapOf<String, MutableList<HourWeather>>()
            val hourWeatherDbList = withContext(ioDispatcher) {
                dbManager.hourWeatherDataDao.read(adjustedTimestamp, locationIds)
            }
            hourWeatherDbList.forEach { db ->
                val resultHourList = result.getOrPut(db.locationId) { mutableListOf() }
                resultHourList.add(HourWeatherDbMapper.dbToModel(db))
            }
            return@withContext result
        }
    }

}
