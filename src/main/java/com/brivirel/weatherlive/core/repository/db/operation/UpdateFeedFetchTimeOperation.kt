/*
 * Stamps a batch of locations with a new feed fetch time through the location meta-info DAO, run
 * on ioDispatcher, which defaults to Dispatchers.IO.
 */
package com.brivirel.weatherlive.core.repository.db.operation

import com.brivirel.weatherlive.core.db.DbManager
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.util.Date

internal class UpdateFeedFetchTimeOperation constructor(
    private val dbManager: DbManager,
    private val ioDispatcher: CoroutineDispatcher = Dispatchers.IO
) {
    suspend fun execute(
        timestamp: Date,
        locationIds: List<String>
    ) = withContext(ioDispatcher) {
        // This calls updateFetchTime, whereas the AQI operation calls updateAqiFetchTime on the
        // same DAO.
        dbManager.locationMetaInfoDataDao.updateFetchTime(timestamp, locationIds)
    }
}
