/*
 * Converts location models into database rows and stores them. The mapping runs on the computation
 * dispatcher, then the writes switch to the IO dispatcher. A single location is wrapped in a
 * one-element list, so both entry points share one write path.
 */
package com.brivirel.weatherlive.core.repository.db.operation

import com.brivirel.weatherlive.core.db.DbManager
import com.brivirel.weatherlive.core.repository.base.model.LocationData
import com.brivirel.weatherlive.core.repository.db.mapper.LocationInfoDbMapper
import com.brivirel.weatherlive.core.repository.db.mapper.LocationMetaInfoDbMapper
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class SaveLocationDataOperation(
    private val dbManager: DbManager,
    private val computationDispatcher: CoroutineDispatcher = Dispatchers.Default,
    private val ioDispatcher: CoroutineDispatcher = Dispatchers.IO
) {

    suspend fun execute(locationData: LocationData): Unit = execute(listOf(locationData))

    suspend fun execute(locationsData: List<LocationData>): Unit = withContext(computationDispatcher) {
        val locationInfoDbList = locationsData.map {
            LocationInfoDbMapper.modelToDb(it.locationInfo)
        }
        val locationMetaInfoDbList = locationsData.map {
            // Each meta row takes the location's id as both its own id and its locationId, which
            // ties it to the matching info row.
            LocationMetaInfoDbMapper.modelToDb(it.locationMetaInfo).apply {
                id = it.locationInfo.id
                locationId = it.locationInfo.id
            }
        }
        // Info rows are written before the meta rows that refer to them.
        withContext(ioDispatcher) {
            dbManager.locationInfoDataDao.insertOrUpdateAll(locationInfoDbList)
            dbManager.locationMetaInfoDataDao.insertAll(locationMetaInfoDbList)
        }
    }
}
