/*
 * Loads stored air-quality rows for a list of location ids and maps each row to an AirQuality
 * model, pairing it with pollutants the caller has already gathered. The database read runs on the
 * IO dispatcher, and the mapping runs on the default dispatcher. The result is keyed by location
 * id.
 */
package com.brivirel.weatherlive.core.repository.db.operation

import com.brivirel.weatherlive.core.db.AppDatabaseHolder
import com.brivirel.weatherlive.core.repository.base.model.Pollutant
import com.brivirel.weatherlive.core.repository.base.model.AirQuality
import com.brivirel.weatherlive.core.repository.db.mapper.AqiMapper
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class AqiQuery constructor(
    private val database: AppDatabaseHolder,
    private val defaultDispatcher: CoroutineDispatcher = Dispatchers.Default,
    private val ioDispatcher: CoroutineDispatcher = Dispatchers.IO
) {

    suspend fun queryAqi(
        ids: List<String>,
        aqiPollutants: Map<String, List<Pollutant>>
    ): Map<String, AirQuality> = withContext(defaultDispatcher) {
        val result = mutableMapOf<String, AirQuality>()
        val items = withContext(ioDispatcher) {
            database.aqiStore.loadItems(ids)
        }
        items.forEach {
            // A null locationId is replaced through orEmpty(), so all such rows share a single
            // key.
            val id = it.locationId.orEmpty()
            // A location with no pollutant entry still gets an AirQuality, with an empty pollutant list.
            val pollutants = aqiPollutants[it.locationId] ?: emptyList()
            val aqi = AqiMapper.INSTANCE.toModel(it, pollutants)
            // If two rows share an id, the later row replaces the earlier one.
            result[id] = aqi
        }
        result
    }

}
