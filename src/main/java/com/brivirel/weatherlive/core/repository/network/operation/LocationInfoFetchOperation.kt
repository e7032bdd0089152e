/*
 * Fetches location info for a coordinate pair and language from the network API and maps the
 * network model into the repository's LocationInfo. The request runs on the IO dispatcher, and the
 * mapping switches to the default dispatcher nested inside it, so callers may suspend on it from
 * any thread.
 */
package com.brivirel.weatherlive.core.repository.network.operation

import com.brivirel.weatherlive.core.network.NetworkModule
import com.brivirel.weatherlive.core.repository.base.model.Language
import com.brivirel.weatherlive.core.network.model.LocationInfoDataNetwork
import com.brivirel.weatherlive.core.repository.base.model.LocationInfo
import com.brivirel.weatherlive.core.repository.network.mapper.LocationMapper
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class LocationInfoFetchOperation(
    private val network: NetworkModule,
    private val defaultDispatcher: CoroutineDispatcher = Dispatchers.Default,
    private val ioDispatcher: CoroutineDispatcher = Dispatchers.IO
) {

    suspend fun fetchLocationInfo(geoPoint: LocationInfo.GeoPoint, language: Language): LocationInfo {
        return withContext(ioDispatcher) {
            // Latitude, longitude and the language's localeNameIso639 go to the API as they are;
            // any exception from the call is not caught here and reaches the caller.
            val locationModel = network.locationInfoApi.fetchLocationInfo(
                geoPoint.lat,
                geoPoint.lng,
                language.localeNameIso639
            )
            withContext(defaultDispatcher) {
                LocationMapper.toLocation(locationModel as LocationInfoDataNetwork)
            }
        }
    }
}
