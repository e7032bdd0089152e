/*
 * Writes a new GMT offset for a stored location, found by id, running the store update on the
 * injected dispatcher, which defaults to the IO pool.
 */
package com.brivirel.weatherlive.core.repository.db.operation

import com.brivirel.weatherlive.core.db.AppDatabaseHolder
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class LocationDbUpdater(
    private val database: AppDatabaseHolder,
    private val dispatcher: CoroutineDispatcher = Dispatchers.IO
) {

    suspend fun updateLocation(id: String, gmtOffset: Long) {
        withContext(dispatcher) {
            database.locationStore.updateGmtOffset(id, gmtOffset)
        }
    }
}
