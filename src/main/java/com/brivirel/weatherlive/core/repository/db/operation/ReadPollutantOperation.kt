/*
 * Loads stored pollutant rows for the given location ids and groups their model form into
 * per-location lists. The query runs on the IO dispatcher and the mapping on the computation
 * dispatcher.
 */
package com.brivirel.weatherlive.core.repository.db.operation

import com.brivirel.weatherlive.core.db.DbManager
import com.brivirel.weatherlive.core.repository.base.model.Pollutant
import com.brivirel.weatherlive.core.repository.db.mapper.PollutantDbMapper
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ReadPollutantOperation(
    private val dbManager: DbManager,
    private val computationDispatcher: CoroutineDispatcher = Dispatchers.Default,
    private val ioDispatcher: CoroutineDispatcher = Dispatchers.IO
) {
    suspend fun execute(locationIds: List<String>): Map<String, List<Pollutant>> {
        return withContext(computationDispatcher) {
            val result = LinkedHashMap<String, MutableList<Pollutant>>()
            withContext(ioDispatcher) {
                dbManager.aqiPollutantDataDao.readByLocationIds(locationIds)
            }.forEach {
                // A list is created the first time a location id appears, so ids without rows are
                // absent from the map rather than mapped to an empty list.
                result.getOrPut(it.locationId) { ArrayList() }.add(PollutantDbMapper.dbToModel(it))
            }

            return@withContext result
        }
    }
}
