/*
 * Joins stored location rows with their meta info rows into LocationData pairs for the requested
 * ids. The two stores are read one after the other on the IO dispatcher, and the in-memory join
 * then runs on the compute dispatcher.
 */
package com.brivirel.weatherlive.core.repository.db.operation

import com.brivirel.weatherlive.core.db.AppDatabaseHolder
import com.brivirel.weatherlive.core.repository.base.model.LocationData
import com.brivirel.weatherlive.core.repository.db.mapper.LocationMapper
import com.brivirel.weatherlive.core.repository.db.mapper.MetaInfoMapper
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class LocationModelsQuery(
    private val database: AppDatabaseHolder,
    private val computeDispatcher: CoroutineDispatcher = Dispatchers.Default,
    private val ioDispatcher: CoroutineDispatcher = Dispatchers.IO
) {

    suspend fun fetchLocationModels(locationIds: List<String>): List<LocationData> =
        withContext(computeDispatcher) {
            val locationInfos = withContext(ioDispatcher) {
                database.locationStore.loadLocations(locationIds)
            }
            // associateBy keeps the last row for a repeated id, so duplicate location rows
            // collapse to one lookup entry.
            val locationInfoLookup = locationInfos.associateBy { info -> info.id }
            val metaInfos = withContext(ioDispatcher) {
                database.metaInfoStore.getByLocationIds(locationIds)
            }
            // The output follows the meta info rows: a location with two meta rows gives two
            // entries, and a location with none gives no entry, even if its location row exists.
            buildList {
                metaInfos.forEach { metaInfo ->
                    // Meta info without a stored location is skipped
                    val locationInfo = locationInfoLookup[metaInfo.locationId] ?: return@forEach
                    add(
                        LocationData(
                            locationInfo = LocationMapper.toLocationModel(locationInfo),
                            locationMetaInfo = MetaInfoMapper.INSTANCE.toModel(metaInfo)
                        )
                    )
                }
            }
        }
}
