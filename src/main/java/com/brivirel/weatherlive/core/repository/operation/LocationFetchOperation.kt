/*
 * Loads stored locations by id. Unless the cache policy is CACHE, it refetches from the network
 * every location whose stored info has the wrong locale or a blank AQI id or country code. It
 * saves the refetched info and returns the list with those entries swapped in. Work runs on the
 * injected dispatcher, and any failure from the database or the network comes back as the result's
 * error.
 */
package com.brivirel.weatherlive.core.repository.operation

import com.brivirel.weatherlive.core.repository.LocationInfoCachePolicy
import com.brivirel.weatherlive.core.repository.base.model.Language
import com.brivirel.weatherlive.core.repository.base.model.LocationData
import com.brivirel.weatherlive.core.repository.base.model.LocationInfo
import com.brivirel.weatherlive.core.repository.db.DbOperationFactory
import com.brivirel.weatherlive.core.repository.network.NetworkOperations
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class LocationFetchOperation internal constructor(
    private val database: DbOperationFactory,
    private val network: NetworkOperations,
    private val dispatcher: CoroutineDispatcher = Dispatchers.Default
) {

    data class OperationRequest(
        val locationIds: List<String>,
        val locale: Language,
        val cachePolicy: LocationInfoCachePolicy
    )

    suspend fun fetchLocations(request: OperationRequest): RepositoryOperationResult<List<LocationData>> =
        withContext(dispatcher) {
            try {
                // An empty id list or an unknown language skips both the database and the network,
                // and yields an empty list rather than an error.
                if (request.locationIds.isEmpty() || request.locale == Language.UNKNOWN) {
                    return@withContext RepositoryOperationResult(emptyList<LocationData>())
                }

                val locations = database.locationQueryOperation
                    .fetchLocationModels(request.locationIds)

                // CACHE returns the stored rows as they are, even when their locale is wrong or
                // their fields are blank.
                if (request.cachePolicy == LocationInfoCachePolicy.CACHE) {
                    return@withContext RepositoryOperationResult(locations)
                }

                // Locations with another locale or a blank AQI id / country code are refreshed from the network
                val localeInvalidLocations = locations.filter { it.locationInfo.locale != request.locale }
                val aqiInvalidLocations = locations.filter { it.locationInfo.aqiId.isBlank() }
                val countryCodeInvalidLocations = locations.filter { it.locationInfo.countryCode.isBlank() }
                // The set drops duplicates, so a location that matches more than one filter is
                // fetched only once, as judged by LocationData equality.
                val invalidLocations = mutableSetOf<LocationData>()
                invalidLocations.addAll(localeInvalidLocations)
                invalidLocations.addAll(aqiInvalidLocations)
                invalidLocations.addAll(countryCodeInvalidLocations)

                if (invalidLocations.isEmpty()) {
                    return@withContext RepositoryOperationResult(locations)
                }

                val updatedLocations = mutableMapOf<String, LocationInfo>()

                // Fetches run one after another. The first exception aborts the whole call, and
                // nothing is saved.
                invalidLocations.forEach {
                    val updated = network.locationInfoOperation.fetchLocationInfo(it.locationInfo.location, request.locale)
                    // The map is keyed by the id that the network returns, and the mapping below
                    // matches that id against each stored location's id.
                    updatedLocations[updated.id] = updated
                }

                database.locationListSaveOperation.saveLocationList(updatedLocations.values.toList())

                // The original order and meta info are kept. For example, with locations A and B
                // where only B was refetched, the output is A unchanged, then B with its new info.
                val outputLocations = locations.map {
                    val updated = updatedLocations[it.locationInfo.id]
                    updated?.let { info -> LocationData(info, it.locationMetaInfo) } ?: it
                }

                return@withContext RepositoryOperationResult(outputLocations)

            } catch (error: Throwable) {
                return@withContext RepositoryOperationResult(error = error)
            }
        }
}
