/*
 * Stores LocationData as two parts: a location row built by LocationMapper and a meta-info entity
 * built by MetaInfoMapper. Both lists are built on the default dispatcher, then written on the IO
 * dispatcher, locations first and meta info second.
 */
package com.brivirel.weatherlive.core.repository.db.operation

import com.brivirel.weatherlive.core.db.AppDatabaseHolder
import com.brivirel.weatherlive.core.repository.base.model.LocationData
import com.brivirel.weatherlive.core.repository.db.mapper.LocationMapper
import com.brivirel.weatherlive.core.repository.db.mapper.MetaInfoMapper
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Saves common [LocationData] info: the location itself and its meta info
 */
class LocationSaver(
    private val database: AppDatabaseHolder,
    private val defaultDispatcher: CoroutineDispatcher = Dispatchers.Default,
    private val ioDispatcher: CoroutineDispatcher = Dispatchers.IO,
) {

    suspend fun saveLocation(location: LocationData) {
        // Wraps the single value in a one-element list so it goes through the same mapping and
        // writes as a batch.
        saveLocations(listOf(location))
    }

    suspend fun saveLocations(locations: List<LocationData>): Unit = withContext(defaultDispatcher) {
        val list = locations.map { LocationMapper.toDbLocation(it.locationInfo) }
        val metaList =
            locations.map {
                // Each meta entity takes the location's id as both its own id and its locationId,
                // so every location gets one meta row keyed by the same id.
                MetaInfoMapper.INSTANCE.toEntity(it.locationMetaInfo).apply {
                    id = it.locationInfo.id
                    locationId = it.locationInfo.id
                }
            }
        // Both writes share one IO block and run in order: replaceLocations completes before
        // insert starts.
        withContext(ioDispatcher) {
            database.locationStore.replaceLocations(list)
            database.metaInfoStore.insert(metaList)
        }
    }
}
