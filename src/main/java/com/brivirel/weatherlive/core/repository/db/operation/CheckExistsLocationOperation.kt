/*
 * Runs one location-info DAO lookup for a single location id off the calling thread and returns
 * its Boolean.
 */
package com.brivirel.weatherlive.core.repository.db.operation

import com.brivirel.weatherlive.core.db.DbManager
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class CheckExistsLocationOperation(
    private val dbManager: DbManager,
    private val ioDispatcher: CoroutineDispatcher = Dispatchers.IO,
) {

    /**
     * withContext suspends the caller until the DAO returns, then hands back that Boolean
     * unchanged.
     */
    suspend fun execute(locationId: String): Boolean = withContext(ioDispatcher) {
        dbManager.locationInfoDataDao.haveLocationData(locationId)
    }
}
