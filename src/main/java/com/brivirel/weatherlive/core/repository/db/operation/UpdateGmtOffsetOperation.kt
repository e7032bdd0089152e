/*
 * Writes one location's GMT offset through the location info DAO, switching to ioDispatcher
 * (Dispatchers.IO unless another dispatcher is injected) while the caller suspends.
 */
package com.brivirel.weatherlive.core.repository.db.operation

import com.brivirel.weatherlive.core.db.DbManager
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class UpdateGmtOffsetOperation constructor(
    private val dbManager: DbManager,
    private val ioDispatcher: CoroutineDispatcher = Dispatchers.IO
) {
    suspend fun execute(
        locationId: String,
        gmtOffset: Long
    ) = withContext(ioDispatcher) {
        // Unlike the batch operations, this updates a single locationId and uses
        // locationInfoDataDao rather than locationMetaInfoDataDao.
        dbManager.locationInfoDataDao.updateGmtOffset(locationId, gmtOffset)
    }
}
