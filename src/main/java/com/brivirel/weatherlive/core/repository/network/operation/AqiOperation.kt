package com.brivirel.weatherlive.core.repository.network.operation

import com.brivirel.weatherlive.core.network.NetworkModule
import com.brivirel.weatherlive.core.network.model.AqiDataNetwork
import com.brivirel.weatherlive.core.repository.base.model.LocationData
import com.brivirel.weatherlive.core.repository.network.mapper.AqiMapper
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class AqiOperation(
    private val networkSource: NetworkModule,
    private val defaultDispatcher: CoroutineDispatcher = Dispatchers.Default,
    private val ioDispatcher: CoroutineDispatcher = Dispatchers.IO
) {

    /**
     * The network call runs on ioDispatcher, then mapping switches to defaultDispatcher (Default by
     * default) so CPU work stays off the IO pool.
     */
    suspend fun fetchAqi(location: LocationData) = withContext(ioDispatcher) {
        // The lookup is keyed by locationInfo.id, not by aqiId.
        val network = networkSource.airQualityApi.fetchAqi(location.locationInfo.id)
        return@withContext withContext(defaultDispatcher) {
            AqiMapper.INSTANCE.toAqi(network as AqiDataNetwork)
        }
    }
}
