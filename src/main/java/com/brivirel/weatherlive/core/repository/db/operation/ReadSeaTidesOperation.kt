/*
 * Loads sea tide rows for a timestamp and a set of location ids and groups their model form into
 * per-location lists. The query runs on the IO dispatcher and the mapping on the computation
 * dispatcher.
 */
package com.brivirel.weatherlive.core.repository.db.operation

import com.brivirel.weatherlive.core.db.DbManager
import com.brivirel.weatherlive.core.repository.base.model.SeaTide
import com.brivirel.weatherlive.core.repository.db.mapper.SeaTideDbMapper
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.util.Date

class ReadSeaTidesOperation(
    private val dbManager: DbManager,
    private val computationDispatcher: CoroutineDispatcher = Dispatchers.Default,
    private val ioDispatcher: CoroutineDispatcher = Dispatchers.IO
) {
    suspend fun execute(timestamp: Date, locationIds: List<String>): Map<String, List<SeaTide>> {
        return withContext(computationDispatcher) {
            // LinkedHashMap keeps the location ids, and each tide list, in the order the query
            // returned the rows.
            val result = LinkedHashMap<String, MutableList<SeaTide>>()
            withContext(ioDispatcher) {
                dbManager.seaTideDataDao.read(timestamp, locationIds)
            }.forEach {
                result.getOrPut(it.locationId) { ArrayList() }.add(SeaTideDbMapper.dbToModel(it))
            }

            return@withContext result
        }
    }
}
