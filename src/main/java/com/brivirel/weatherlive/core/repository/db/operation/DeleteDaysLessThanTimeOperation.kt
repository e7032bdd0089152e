/*
 * Passes a cutoff Date to the day-weather DAO's deleteLessThanTime, running it on the injected
 * dispatcher, which defaults to Dispatchers.IO.
 */
package com.brivirel.weatherlive.core.repository.db.operation

import com.brivirel.weatherlive.core.db.DbManager
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.util.Date

class DeleteDaysLessThanTimeOperation(
    private val dbManager: DbManager,
    private val ioDispatcher: CoroutineDispatcher = Dispatchers.IO,
) {

    /**
     * Returns only after the DAO call completes, so callers can order later reads after the
     * delete.
     */
    suspend fun execute(timestamp: Date) {
        withContext(ioDispatcher) {
            dbManager.dayWeatherDataDao.deleteLessThanTime(timestamp)
        }
    }
}
