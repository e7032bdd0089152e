/*
 * Runs one DAO query on the IO dispatcher to fetch the oldest feed update time among the given
 * location ids, returning the nullable Date exactly as the DAO yields it.
 */
package com.brivirel.weatherlive.core.repository.db.operation

import com.brivirel.weatherlive.core.db.DbManager
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.util.Date

class OldestFeedUpdateTimeOperation(
    private val dbManager: DbManager,
    private val ioDispatcher: CoroutineDispatcher = Dispatchers.IO
) {
    suspend fun execute(locationIds: List<String>): Date? {
        return withContext(ioDispatcher) {
            dbManager.locationMetaInfoDataDao.oldestFeedUpdateTime(locationIds)
        }
    }
}
