/*
 * Queries the location meta-info DAO for one nullable Date across a list of location ids, running
 * the call on the injected dispatcher.
 */
package com.brivirel.weatherlive.core.repository.db.operation

import com.brivirel.weatherlive.core.db.DbManager
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.util.Date

class OldestAqiFeedUpdateTimeOperation(
    private val dbManager: DbManager,
    private val ioDispatcher: CoroutineDispatcher = Dispatchers.IO,
) {

    /**
     * The ids are forwarded unchanged, and the Date or null that the DAO yields becomes this
     * function's result through withContext.
     */
    suspend fun execute(locationIds: List<String>): Date? = withContext(ioDispatcher) {
        dbManager.locationMetaInfoDataDao.oldestAqiFeedUpdateTime(locationIds)
    }
}
