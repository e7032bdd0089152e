/*
 * Loads stored tide events for the given locations and date on the IO dispatcher, then groups and
 * maps them on the compute dispatcher into mutable lists keyed by location id.
 */
package com.brivirel.weatherlive.core.repository.db.operation

import com.brivirel.weatherlive.core.db.AppDatabaseHolder
import com.brivirel.weatherlive.core.repository.db.mapper.TideEventMapper
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.util.Date

class SeaTidesQuery(
    private val database: AppDatabaseHolder,
    private val computeDispatcher: CoroutineDispatcher = Dispatchers.Default,
    private val ioDispatcher: CoroutineDispatcher = Dispatchers.IO
) {

    suspend fun fetchSeaTides(
        date: Date,
        locationIds: List<String>
    ) = withContext(computeDispatcher) {
        withContext(ioDispatcher) {
            database.seatideStore.loadTidesFrom(date, locationIds)
        }
            .groupBy { it.locationId }
            .mapValues { (_, value) ->
                value.map { TideEventMapper.INSTANCE.toModel(it) }.toMutableList()
            }
    }
}
