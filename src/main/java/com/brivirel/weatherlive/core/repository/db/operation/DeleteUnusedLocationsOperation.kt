/*
 * Sends a list of location ids to the location-info DAO's deleteNotIn on the injected dispatcher
 * and suspends until it returns.
 */
package com.brivirel.weatherlive.core.repository.db.operation

import com.brivirel.weatherlive.core.db.DbManager
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class DeleteUnusedLocationsOperation(
    private val dbManager: DbManager,
    private val ioDispatcher: CoroutineDispatcher = Dispatchers.IO,
) {

    /**
     * The list goes to the DAO exactly as given; this method neither filters nor deduplicates the
     * ids first.
     */
    suspend fun execute(usedLocationIds: List<String>) {
        withContext(ioDispatcher) {
            dbManager.locationInfoDataDao.deleteNotIn(usedLocationIds)
        }
    }
}
