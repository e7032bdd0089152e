/*
 * Loads stored reports for the given location ids into a map from each location id to its model
 * report. The query runs on the IO dispatcher and the mapping on the computation dispatcher.
 */
package com.brivirel.weatherlive.core.repository.db.operation

import com.brivirel.weatherlive.core.db.DbManager
import com.brivirel.weatherlive.core.repository.base.model.Report
import com.brivirel.weatherlive.core.repository.db.mapper.ReportDbMapper
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ReadReportsOperation(
    private val dbManager: DbManager,
    private val computationDispatcher: CoroutineDispatcher = Dispatchers.Default,
    private val ioDispatcher: CoroutineDispatcher = Dispatchers.IO
) {
    suspend fun execute(locationIds: List<String>): Map<String, Report> {
        return withContext(computationDispatcher) {
            val result = LinkedHashMap<String, Report>()
            withContext(ioDispatcher) {
                dbManager.reportDataDao.readByLocationIds(locationIds)
            }.forEach {
                // Plain assignment keeps one report per id: if several rows share an id, the last
                // one read wins.
                result[it.locationId] = ReportDbMapper.dbToModel(it)
            }
            return@withContext result
        }
    }
}
