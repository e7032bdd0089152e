/*
 * Builds the stored location data for a list of ids and, unless the cache policy is CACHE,
 * refreshes from the network any entries whose info is stale, saves the refreshed info back to the
 * database and returns the merged list. Control flows from the database read, through a staleness
 * filter, to one network lookup per stale entry and a save, then to a merge that keeps the
 * database order. Every failure along this path is returned as an error result instead of being
 * thrown.
 */
package com.brivirel.weatherlive.core.repository.operation

import com.brivirel.weatherlive.core.repository.LocationInfoCachePolicy
import com.brivirel.weatherlive.core.repository.base.model.AppLocale
import com.brivirel.weatherlive.core.repository.base.model.LocationData
import com.brivirel.weatherlive.core.repository.base.model.LocationInfo
import com.brivirel.weatherlive.core.repository.db.DbRepository
import com.brivirel.weatherlive.core.repository.network.NetworkRepository
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class LocationDataRepositoryOperationExecutor(
    private val dbRepository: DbRepository,
    private val networkRepository: NetworkRepository,
    private val computationDispatcher: CoroutineDispatcher = Dispatchers.Default
) : RepositoryOperationExecutor<LocationDataRepositoryOperationExecutor.OperationRequest, List<LocationData>> {

    /**
     * The locale is both the language the returned info must be in and part of the staleness
     * check; cachePolicy decides whether the network is consulted at all.
     */
    data class OperationRequest(
        val locationIds: List<String>,
        val locale: AppLocale,
        val cachePolicy: LocationInfoCachePolicy
    )

    /**
     * The whole operation runs on computationDispatcher, and any Throwable from the database or
     * network calls is caught below and wrapped as the result's error.
     */
    override suspend fun execute(request: OperationRequest): RepositoryOperationResult<List<LocationData>> = withContext(computationDispatcher) {
        try {
            val locale = request.locale
            // An empty id list or an UNKNOWN locale short-circuits to an empty list without
            // touching the database.
            if (request.locationIds.isEmpty() || locale == AppLocale.UNKNOWN) {
                RepositoryOperationResult(
                    result = emptyList()
                )
            } else {
                val dbResult = dbRepository.readLocationDataOperation.execute(request.locationIds)
                // CACHE returns the stored rows as they are, even if their locale or ids are out
                // of date.
                if (request.cachePolicy == LocationInfoCachePolicy.CACHE) {
                    RepositoryOperationResult(dbResult)
                } else {
                    // collect stored locations whose info has to be refreshed from the network
                    val obsolete = buildSet {
                        // new locale
                        dbResult.filterTo(this) { it.locationInfo.locale != locale }
                        // aqi location id is not saved
                        dbResult.filterTo(this) { it.locationInfo.aqiId.isBlank() }
                        // country code is not saved
                        dbResult.filterTo(this) { it.locationInfo.countryCode.isBlank() }
                    }
                    // Because the candidates are collected in a set, an entry failing several
                    // checks is looked up only once.
                    if (obsolete.isEmpty()) {
                        // all location info is up to date
                        RepositoryOperationResult(dbResult)
                    } else {
                        val networkLocationInfo = mutableMapOf<String, LocationInfo>()
                        // Lookups run one after another; if any throws, nothing is saved and the
                        // whole request ends in the error result.
                        for (locationData in obsolete) {
                            val location = locationData.locationInfo.location
                            val locationInfo = networkRepository.searchLocationInfoByGeoDataOperation.execute(location, locale)
                            // Keyed by the id of the returned info, so the merge below only
                            // replaces a stored row whose id matches; otherwise the stored row
                            // stays.
                            networkLocationInfo[locationInfo.id] = locationInfo
                        }
                        // Refreshed info is saved before the result is built, so the database is
                        // updated even though the caller only sees the merged list.
                        dbRepository.saveLocationInfoOperation.execute(networkLocationInfo.values.toList())
                        // For example, with three stored rows where one has another locale and one
                        // a blank aqiId, two lookups run and the third row is kept unchanged, in
                        // its original position.
                        val result = buildList {
                            for (locationData in dbResult) {
                                val locationId = locationData.locationInfo.id
                                val networkInfo = networkLocationInfo[locationId]
                                if (networkInfo == null) {
                                    add(locationData)
                                } else {
                                    add(
                                        LocationData(
                                            locationInfo = networkInfo,
                                            locationMetaInfo = locationData.locationMetaInfo
                                        )
                                    )
                                }
                            }
                        }
                        RepositoryOperationResult(result)
                    }
                }
            }
        } catch (t: Throwable) {
            RepositoryOperationResult(error = t)
        }
    }
}
