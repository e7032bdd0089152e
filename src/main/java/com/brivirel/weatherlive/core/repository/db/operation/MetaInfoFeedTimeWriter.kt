/*
 * Stores the given date as the last feed update time of the listed location ids via the meta-info
 * store, on the injected dispatcher, IO by default.
 */
package com.brivirel.weatherlive.core.repository.db.operation

import com.brivirel.weatherlive.core.db.AppDatabaseHolder
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.util.Date

class MetaInfoFeedTimeWriter(
    private val database: AppDatabaseHolder,
    private val dispatcher: CoroutineDispatcher = Dispatchers.IO
) {
    suspend fun saveDates(date: Date, locationId: List<String>) {
        return withContext(dispatcher) {
            database.metaInfoStore.updateLastFeedUpdateTime(date, locationId)
        }
    }
}
