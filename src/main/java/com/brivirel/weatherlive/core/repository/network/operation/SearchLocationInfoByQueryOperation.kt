/*
 * Searches locations by a free-text query and a locale, and returns a list of LocationInfo. The
 * request runs on the IO dispatcher and the mapping of the list runs on the computation
 * dispatcher. Both dispatchers can be replaced through the constructor.
 */
package com.brivirel.weatherlive.core.repository.network.operation

import com.brivirel.weatherlive.core.network.NetworkApi
import com.brivirel.weatherlive.core.repository.base.model.AppLocale
import com.brivirel.weatherlive.core.repository.base.model.LocationInfo
import com.brivirel.weatherlive.core.repository.network.mapper.LocationInfoNetworkMapper
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class SearchLocationInfoByQueryOperation(
    private val networkApi: NetworkApi,
    private val computationDispatcher: CoroutineDispatcher = Dispatchers.Default,
    private val ioDispatcher: CoroutineDispatcher = Dispatchers.IO,
) {

    suspend fun execute(query: String, locale: AppLocale): List<LocationInfo> {
        return withContext(ioDispatcher) {
            val networkLocations = networkApi.locationInfoNetworkApi.searchLocationInfo(
                query,
                locale.localeNameIso639
            )

            // The inner withContext switches to the computation dispatcher for mapping. The mapped
            // list it returns becomes the result of the outer block, and so of execute.
            withContext(computationDispatcher) {
                LocationInfoNetworkMapper.networkToModel(networkLocations)
            }
        }
    }

}
