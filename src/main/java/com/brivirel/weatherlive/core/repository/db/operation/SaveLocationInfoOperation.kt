/*
 * Converts a list of location models to database rows on the computation dispatcher, then writes
 * them through the info DAO's insert-or-update call on the IO dispatcher.
 */
package com.brivirel.weatherlive.core.repository.db.operation

import com.brivirel.weatherlive.core.db.DbManager
import com.brivirel.weatherlive.core.repository.base.model.LocationInfo
import com.brivirel.weatherlive.core.repository.db.mapper.LocationInfoDbMapper
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class SaveLocationInfoOperation(
    private val dbManager: DbManager,
    private val computationDispatcher: CoroutineDispatcher = Dispatchers.Default,
    private val ioDispatcher: CoroutineDispatcher = Dispatchers.IO
) {

    suspend fun execute(locations: List<LocationInfo>): Unit = withContext(computationDispatcher) {
        val locationInfoDbList = LocationInfoDbMapper.modelToDb(locations)
        // Only the database call runs on the IO dispatcher, while the mapping stays on the
        // computation one.
        withContext(ioDispatcher) {
            dbManager.locationInfoDataDao.insertOrUpdateAll(locationInfoDbList)
        }
    }
}
