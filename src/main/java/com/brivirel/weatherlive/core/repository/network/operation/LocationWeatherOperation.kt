/*
 * Fetches weather for a location by its id and the language's ISO 639 locale name, then maps the
 * response together with the LocationData into a LocationWeather. The network call runs on the IO
 * dispatcher and the mapping on the default one; the mapping context is nested inside the IO
 * block, so the caller resumes only after both finish.
 */
package com.brivirel.weatherlive.core.repository.network.operation

import com.brivirel.weatherlive.core.network.NetworkModule
import com.brivirel.weatherlive.core.network.model.LocationWeatherDataNetwork
import com.brivirel.weatherlive.core.repository.base.model.Language
import com.brivirel.weatherlive.core.repository.base.model.LocationData
import com.brivirel.weatherlive.core.repository.base.model.LocationWeather
import com.brivirel.weatherlive.core.repository.network.mapper.LocationWeatherMapper
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class LocationWeatherOperation(
    private val networkSource: NetworkModule,
    private val defaultDispatcher: CoroutineDispatcher = Dispatchers.Default,
    private val ioDispatcher: CoroutineDispatcher = Dispatchers.IO
) {

    suspend fun fetchLocationWeather(
        location: LocationData,
        language: Language
    ): LocationWeather = withContext(ioDispatcher) {
        val network =
            networkSource.weatherDataApi.fetchLocationWeather(
                location.locationInfo.id,
                language.localeNameIso639
            )
        return@withContext withContext(defaultDispatcher) {
            // The cast fails if the API returns another type; the LocationData is passed so the
            // mapper can combine it with the response.
            LocationWeatherMapper.INSTANCE.toLocationWeather(location, network as LocationWeatherDataNetwork)
        }
    }

}
