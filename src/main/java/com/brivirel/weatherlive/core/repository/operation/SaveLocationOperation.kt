/*
 * Stores a location in the database and returns its stored record, always keyed by a WEATHER_LIVE
 * id. A location from another provider is first resolved to the nearest station over the network.
 * The database is then queried, and a record is written and read back only if none exists. Work
 * runs on the given dispatcher, and every failure is returned in the result, never thrown.
 */
package com.brivirel.weatherlive.core.repository.operation

import com.brivirel.weatherlive.core.repository.base.model.LocationData
import com.brivirel.weatherlive.core.repository.base.model.LocationInfo
import com.brivirel.weatherlive.core.repository.base.model.LocationMetaInfo
import com.brivirel.weatherlive.core.repository.base.model.WeatherProvider
import com.brivirel.weatherlive.core.repository.db.DbOperationFactory
import com.brivirel.weatherlive.core.repository.network.NetworkOperations
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.IOException

class SaveLocationOperation internal constructor(
    private val db: DbOperationFactory,
    private val network: NetworkOperations,
    private val dispatcher: CoroutineDispatcher = Dispatchers.IO
) {

    suspend fun saveLocation(request: Request): RepositoryOperationResult<LocationData> {
        return withContext(dispatcher) {
            try {
                val isWeatherLive = request.location.provider == WeatherProvider.WEATHER_LIVE
                val locationInfo = if (isWeatherLive) {
                    request.location
                } else {
                    // For another provider, only the id and provider are replaced with the nearest
                    // station's; the coordinates and the other fields are kept from the request.
                    val wlId =
                        network.coordinatesOperation.fetchNearestStation(request.location.location)
                    request.location.copy(
                        id = wlId,
                        provider = WeatherProvider.WEATHER_LIVE
                    )
                }

                // An existing record is returned unchanged, so saving the same location twice
                // writes once; a new record starts with a default LocationMetaInfo().
                val weatherModel = db.locationQueryOperation
                    .fetchLocationModels(listOf(locationInfo.id)).firstOrNull()
                    ?: run {
                        db.locationSaveOperation
                            .saveLocation(LocationData(locationInfo, LocationMetaInfo()))
                        db.locationQueryOperation
                            .fetchLocationModels(listOf(locationInfo.id)).firstOrNull()
                    }

                // Null here means the read right after the save found nothing, which is reported
                // as an IOException carrying the id.
                if (weatherModel == null) {
                    return@withContext RepositoryOperationResult(
                        error = IOException(
                            "Can't read after save location ${locationInfo.id}"
                        )
                    )
                }
                RepositoryOperationResult(weatherModel)
            } catch (error: Throwable) {
                RepositoryOperationResult(error = error)
            }
        }
    }

    data class Request(
        val location: LocationInfo
    )
}
