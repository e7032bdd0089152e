/*
 * Resolves a latitude/longitude pair into one LocationInfo for a given locale. It calls the
 * location network API on the IO dispatcher, then maps the network result into the app model on
 * the computation dispatcher. Both dispatchers are constructor parameters that default to
 * Dispatchers.IO and Dispatchers.Default.
 */
package com.brivirel.weatherlive.core.repository.network.operation

import com.brivirel.weatherlive.core.network.NetworkApi
import com.brivirel.weatherlive.core.repository.base.model.AppLocale
import com.brivirel.weatherlive.core.repository.base.model.LocationInfo
import com.brivirel.weatherlive.core.repository.network.mapper.LocationInfoNetworkMapper
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class SearchLocationInfoByGeoDataOperation(
    private val networkApi: NetworkApi,
    private val computationDispatcher: CoroutineDispatcher = Dispatchers.Default,
    private val ioDispatcher: CoroutineDispatcher = Dispatchers.IO,
) {

    suspend fun execute(locationGeoPoint: LocationInfo.GeoPoint, locale: AppLocale): LocationInfo {
        // The request is sent with the locale's localeNameIso639 value. Any exception it throws
        // goes straight to the caller, because nothing here catches it.
        return withContext(ioDispatcher) {
            val networkLocation = networkApi.locationInfoNetworkApi.searchLocationInfo(
                locationGeoPoint.lat,
                locationGeoPoint.lng,
                locale.localeNameIso639
            )

            withContext(computationDispatcher) {
                LocationInfoNetworkMapper.networkToModel(networkLocation)
            }
        }
    }

}
