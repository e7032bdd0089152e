/*
 * Reads one nullable Date from the location meta-info DAO on the injected dispatcher and returns
 * it to the suspending caller.
 */
package com.brivirel.weatherlive.core.repository.db.operation

import com.brivirel.weatherlive.core.db.DbManager
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.util.Date

class LastFeedUpdateTimeOperation(
    private val dbManager: DbManager,
    private val ioDispatcher: CoroutineDispatcher = Dispatchers.IO
) {

    /**
     * A null from the DAO passes straight through, so callers must handle the no-value case
     * themselves.
     */
    suspend fun execute(): Date? = withContext(ioDispatcher) {
        dbManager.locationMetaInfoDataDao.lastFeedUpdateTime()
    }
}
