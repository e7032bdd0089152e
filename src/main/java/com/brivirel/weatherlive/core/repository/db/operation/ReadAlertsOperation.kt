/*
 * Reads stored alerts for several locations and groups them by location id. The database read runs
 * on the IO dispatcher, while grouping and mapping run on the computation dispatcher.
 */
package com.brivirel.weatherlive.core.repository.db.operation

import com.brivirel.weatherlive.core.db.DbManager
import com.brivirel.weatherlive.core.repository.base.model.Alert
import com.brivirel.weatherlive.core.repository.db.mapper.AlertDbMapper
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ReadAlertsOperation(
    private val dbManager: DbManager,
    private val computationDispatcher: CoroutineDispatcher = Dispatchers.Default,
    private val ioDispatcher: CoroutineDispatcher = Dispatchers.IO
) {

    suspend fun execute(locationIds: List<String>): Map<String, List<Alert>> {
        return withContext(computationDispatcher) {
            val alerts: MutableMap<String, MutableList<Alert>> = mutableMapOf()
            // Only the DAO call switches to IO; the result comes back into the computation context
            // for the loop below.
            val alertsList = withContext(ioDispatcher) {
                dbManager.alertDataDao.readByLocationIds(locationIds)
            }
            // getOrPut creates a list the first time an id appears, so ids without alerts are
            // absent from the map, not mapped to empty lists.
            alertsList.forEach { data ->
                alerts.getOrPut(data.locationId) { mutableListOf() }.add(
                    AlertDbMapper.dbToModel(data)
                )
            }
            alerts
        }
    }
}
