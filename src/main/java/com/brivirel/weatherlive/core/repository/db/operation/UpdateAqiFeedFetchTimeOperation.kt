/*
 * Records a new AQI fetch time for a batch of locations by passing it to the location meta-info
 * DAO on an injectable dispatcher that defaults to Dispatchers.IO.
 */
package com.brivirel.weatherlive.core.repository.db.operation

import com.brivirel.weatherlive.core.db.DbManager
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.util.Date

internal class UpdateAqiFeedFetchTimeOperation constructor(
    private val dbManager: DbManager,
    private val ioDispatcher: CoroutineDispatcher = Dispatchers.IO
) {
    suspend fun execute(
        timestamp: Date,
        locationIds: List<String>
    ) = withContext(ioDispatcher) {
        dbManager.locationMetaInfoDataDao.updateAqiFetchTime(timestamp, locationIds)
    }
}
