/*
 * Sends a location's coordinates to the server through the network API and returns the string that
 * call yields, running the request on an I/O dispatcher.
 */
package com.brivirel.weatherlive.core.repository.network.operation

import com.brivirel.weatherlive.core.network.NetworkApi
import com.brivirel.weatherlive.core.repository.base.model.LocationInfo
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class AssignLocationOperation(
    private val networkApi: NetworkApi,
    private val ioDispatcher: CoroutineDispatcher = Dispatchers.IO,
) {

    suspend fun execute(locationGeoPoint: LocationInfo.GeoPoint): String =
        withContext(ioDispatcher) {
            // Latitude goes first, then longitude; swapping them would send a different point.
            networkApi.locationInfoNetworkApi.assignLocationInfoToBrivirelServer(
                locationGeoPoint.lat, locationGeoPoint.lng
            )
        }
}
