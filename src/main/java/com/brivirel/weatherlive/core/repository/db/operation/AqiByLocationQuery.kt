/*
 * Loads stored air-quality pollutant rows for the given locations and returns them as mutable
 * lists of mapped models keyed by location id, reading on the IO dispatcher and grouping and
 * mapping on the compute dispatcher.
 */
package com.brivirel.weatherlive.core.repository.db.operation

import com.brivirel.weatherlive.core.db.AppDatabaseHolder
import com.brivirel.weatherlive.core.repository.db.mapper.AqiDetailMapper
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class AqiByLocationQuery(
    private val database: AppDatabaseHolder,
    private val computeDispatcher: CoroutineDispatcher = Dispatchers.Default,
    private val ioDispatcher: CoroutineDispatcher = Dispatchers.IO
) {

    suspend fun fetchAqiGrouped(locationIds: List<String>) = withContext(computeDispatcher) {
        val aqiInfo = withContext(ioDispatcher) {
            database.aqiPollutantStore.loadItems(locationIds)
        }
        // A null locationId becomes the empty-string key, so all such rows share one group.
        aqiInfo.groupBy { it.locationId.orEmpty() }
            .mapValues { (_, value) ->
                value
                    .map { AqiDetailMapper.INSTANCE.toModel(it) }
                    .toMutableList()
            }
    }
}
