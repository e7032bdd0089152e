/*
 * Asks the location info API for the location id matching a latitude and longitude, running the
 * call on the IO dispatcher.
 */
package com.brivirel.weatherlive.core.repository.network.operation

import com.brivirel.weatherlive.core.network.NetworkModule
import com.brivirel.weatherlive.core.repository.base.model.LocationInfo
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class CoordinatesFetchOperation(
    private val networkSource: NetworkModule,
    private val ioDispatcher: CoroutineDispatcher = Dispatchers.IO
) {


    suspend fun fetchNearestStation(networkGeoPoint: LocationInfo.GeoPoint) =
        withContext(ioDispatcher) {
            // The result is cast to String, so any other result fails with an exception instead of
            // returning.
            return@withContext networkSource.locationInfoApi.assignLocationId(
                networkGeoPoint.lat, networkGeoPoint.lng
            ) as String
        }


}
