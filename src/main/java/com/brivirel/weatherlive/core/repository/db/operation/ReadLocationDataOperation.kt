/*
 * Loads location info and location meta info for the given ids and pairs them into LocationData
 * models. Both DAO reads run one after the other on the IO dispatcher, and the joining runs on the
 * computation dispatcher. Info rows are indexed by id, and each meta info row then looks up its
 * partner by locationId.
 */
package com.brivirel.weatherlive.core.repository.db.operation

import com.brivirel.weatherlive.core.db.DbManager
import com.brivirel.weatherlive.core.repository.base.model.LocationData
import com.brivirel.weatherlive.core.repository.db.mapper.LocationInfoDbMapper
import com.brivirel.weatherlive.core.repository.db.mapper.LocationMetaInfoDbMapper
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ReadLocationDataOperation(
    private val dbManager: DbManager,
    private val computationDispatcher: CoroutineDispatcher = Dispatchers.Default,
    private val ioDispatcher: CoroutineDispatcher = Dispatchers.IO
) {

    suspend fun execute(locationIds: List<String>): List<LocationData> {
        return withContext(computationDispatcher) {
            val locationInfoDataList = withContext(ioDispatcher) {
                dbManager.locationInfoDataDao.read(locationIds)
            }
            // associateBy keeps the last row for a repeated id, so duplicate info rows collapse to
            // a single entry.
            val locationInfoDataMap = locationInfoDataList.associateBy { it.id }
            val locationMetaInfoDataList = withContext(ioDispatcher) {
                dbManager.locationMetaInfoDataDao.read(locationIds)
            }
            val result = mutableListOf<LocationData>()
            // Only locations that have both info and meta info are returned
            locationMetaInfoDataList.forEach { locationMetaInfoData ->
                val locationInfoData = locationInfoDataMap[locationMetaInfoData.locationId]
                // The result follows the order of the meta info list, and a repeated meta info row
                // for one location yields one LocationData per row.
                if (locationInfoData != null) {
                    result.add(
                        LocationData(
                            locationInfo = LocationInfoDbMapper.dbToModel(locationInfoData),
                            locationMetaInfo = LocationMetaInfoDbMapper.dbToModel(locationMetaInfoData)
                        )
                    )
                }
            }
            return@withContext result
        }
    }

}
