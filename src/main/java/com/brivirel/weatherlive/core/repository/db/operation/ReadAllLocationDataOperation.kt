/*
 * Builds the list of all stored locations by reading location info rows and meta info rows on the
 * IO dispatcher, one after the other. It then joins them by location id on the computation
 * dispatcher, mapping each matched pair into a LocationData.
 */
package com.brivirel.weatherlive.core.repository.db.operation

import com.brivirel.weatherlive.core.db.DbManager
import com.brivirel.weatherlive.core.repository.base.model.LocationData
import com.brivirel.weatherlive.core.repository.db.mapper.LocationInfoDbMapper
import com.brivirel.weatherlive.core.repository.db.mapper.LocationMetaInfoDbMapper
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ReadAllLocationDataOperation(
    private val dbManager: DbManager,
    private val computationDispatcher: CoroutineDispatcher = Dispatchers.Default,
    private val ioDispatcher: CoroutineDispatcher = Dispatchers.IO
) {

    suspend fun execute(): List<LocationData> {
        return withContext(computationDispatcher) {
            val locationInfoDataList = withContext(ioDispatcher) {
                dbManager.locationInfoDataDao.readAll()
            }
            // Indexes info rows by id so each meta row finds its partner in one lookup; if an id
            // repeats, the last row wins.
            val locationIds = locationInfoDataList.associateBy { it.id }
            val locationMetaInfoDataList = withContext(ioDispatcher) {
                dbManager.locationMetaInfoDataDao.readAll()
            }
            // Output follows meta order and keeps only matched pairs: info ids {a, b} with meta
            // for {b, c} give one LocationData, for b.
            locationMetaInfoDataList.mapNotNull { metaInfo ->
                locationIds[metaInfo.locationId]?.let {
                    LocationData(
                        locationInfo = LocationInfoDbMapper.dbToModel(it),
                        locationMetaInfo = LocationMetaInfoDbMapper.dbToModel(metaInfo)
                    )
                }
            }
        }
    }
}
