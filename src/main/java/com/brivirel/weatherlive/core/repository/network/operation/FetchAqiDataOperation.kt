/*
 * Fetches air-quality data for a stored location and converts it into the app's AirQuality model.
 * The request runs on the I/O dispatcher, then the mapping moves to the computation dispatcher,
 * and the mapped result is returned through the outer withContext.
 */
package com.brivirel.weatherlive.core.repository.network.operation

import com.brivirel.weatherlive.core.network.NetworkApi
import com.brivirel.weatherlive.core.repository.base.model.AirQuality
import com.brivirel.weatherlive.core.repository.base.model.LocationData
import com.brivirel.weatherlive.core.repository.network.mapper.AqiMapper
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class FetchAqiDataOperation(
    private val networkApi: NetworkApi,
    private val computationDispatcher: CoroutineDispatcher = Dispatchers.Default,
    private val ioDispatcher: CoroutineDispatcher = Dispatchers.IO,
) {

    suspend fun execute(
        locationData: LocationData
    ): AirQuality = withContext(ioDispatcher) {

        // Only the location id is sent, not coordinates, and the raw response is handed to the
        // mapper unchanged.
        networkApi.aqiDataNetworkApi.requestAirQuality(locationData.locationInfo.id).let {
            withContext(computationDispatcher) {
                AqiMapper.networkToModel(it)
            }
        }
    }
}
