/*
 * Hands a cutoff Date to the hour-weather DAO's deleteLessThanTime on the injected dispatcher,
 * keeping the database call off the caller's thread.
 */
package com.brivirel.weatherlive.core.repository.db.operation

import com.brivirel.weatherlive.core.db.DbManager
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.util.Date

class DeleteHoursLessThanTimeOperation(
    private val dbManager: DbManager,
    private val ioDispatcher: CoroutineDispatcher = Dispatchers.IO,
) {

    /**
     * Suspends until the DAO finishes; an exception thrown by the DAO reaches the caller through
     * withContext.
     */
    suspend fun execute(timestamp: Date) {
        withContext(ioDispatcher) {
            dbManager.hourWeatherDataDao.deleteLessThanTime(timestamp)
        }
    }
}
