/*
 * Converts a list of LocationInfo models into database location rows and writes them to the
 * location store with one replaceLocations call, keeping the work off the caller's thread.
 */
package com.brivirel.weatherlive.core.repository.db.operation

import com.brivirel.weatherlive.core.db.AppDatabaseHolder
import com.brivirel.weatherlive.core.repository.base.model.LocationInfo
import com.brivirel.weatherlive.core.repository.db.mapper.LocationMapper
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Batch locations save.
 */
class LocationBatchSaver(
    private val database: AppDatabaseHolder,
    private val defaultDispatcher: CoroutineDispatcher = Dispatchers.Default,
    private val ioDispatcher: CoroutineDispatcher = Dispatchers.IO,
) {

    /**
     * Suspends until the store write completes; an empty list is still mapped and handed to
     * replaceLocations.
     */
    suspend fun saveLocationList(locationList: List<LocationInfo>): Unit = withContext(defaultDispatcher){
        // with(LocationMapper) puts the mapper's toDbLocations extension in scope so it can be
        // called on the list.
        val dbLocations = with(LocationMapper) { locationList.toDbLocations() }
        // Mapping runs on defaultDispatcher, and only the store write moves to ioDispatcher.
        withContext(ioDispatcher) {
            database.locationStore.replaceLocations(dbLocations)
        }
    }
}
