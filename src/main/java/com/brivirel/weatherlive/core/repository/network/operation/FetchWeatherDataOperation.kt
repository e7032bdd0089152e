/*
 * Fetches weather for a stored location in the app's language and turns the network response into
 * a LocationWeather model. The request runs on the I/O dispatcher and the mapping on the
 * computation dispatcher, nested so the mapped value is what the outer withContext returns.
 */
package com.brivirel.weatherlive.core.repository.network.operation

import com.brivirel.weatherlive.core.network.NetworkApi
import com.brivirel.weatherlive.core.repository.base.model.AppLocale
import com.brivirel.weatherlive.core.repository.base.model.LocationData
import com.brivirel.weatherlive.core.repository.base.model.LocationWeather
import com.brivirel.weatherlive.core.repository.network.mapper.LocationWeatherNetworkMapper
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class FetchWeatherDataOperation(
    private val networkApi: NetworkApi,
    private val computationDispatcher: CoroutineDispatcher = Dispatchers.Default,
    private val ioDispatcher: CoroutineDispatcher = Dispatchers.IO,
) {

    suspend fun execute(
        locationData: LocationData,
        locale: AppLocale,
    ): LocationWeather = withContext(ioDispatcher) {

        // The request is keyed by the location id plus the locale's ISO 639 language name.
        networkApi.locationWeatherDataNetworkApi
            .requestWeatherData(
                locationData.locationInfo.id,
                locale.localeNameIso639
            ).let {
                withContext(computationDispatcher) {
                    // Unlike the air-quality mapping, this mapper receives the input locationData
                    // alongside the response.
                    LocationWeatherNetworkMapper.networkToModel(locationData, it)
                }
            }
    }
}
