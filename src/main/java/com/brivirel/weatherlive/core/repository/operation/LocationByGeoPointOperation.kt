/*
 * Looks up location details for a geographic point and a language through the network layer, and
 * runs the call on the injected dispatcher. Any throwable from the lookup is caught and returned
 * as the error of a RepositoryOperationResult, so callers check the error field instead of
 * catching.
 */
package com.brivirel.weatherlive.core.repository.operation

import com.brivirel.weatherlive.core.repository.base.model.Language
import com.brivirel.weatherlive.core.repository.base.model.LocationInfo
import com.brivirel.weatherlive.core.repository.network.NetworkOperations
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class LocationByGeoPointOperation internal constructor(
    private val network: NetworkOperations,
    private val dispatcher: CoroutineDispatcher = Dispatchers.Default
) {
    data class GeoPointFetchRequest(val geoPoint: LocationInfo.GeoPoint, val locale: Language)

    suspend fun fetchByGeoPoint(request: GeoPointFetchRequest): RepositoryOperationResult<LocationInfo> =
        withContext(dispatcher) {
            try {
                val locationInfo = network.locationInfoOperation.fetchLocationInfo(
                    geoPoint = request.geoPoint,
                    language = request.locale
                )

                // Only the result is set here, and the error stays null.
                return@withContext RepositoryOperationResult(locationInfo)

            } catch (error: Throwable) {
                return@withContext RepositoryOperationResult(error = error)
            }
        }
}
