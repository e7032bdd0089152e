/*
 * Loads weather and air-quality data for a list of location ids and decides, per request, whether
 * to serve the database cache or refresh from the network. Location data is resolved first through
 * a nested location executor. Weather and AQI fetch times and the stored locale are then checked
 * against the request's cache policies. If any check fires, the needed feeds are fetched, merged,
 * saved and their meta info updated; otherwise cached records are read. Work runs inside the
 * computation dispatcher, any thrown error becomes an error result, and each step is logged under
 * a per-request tag with a snapshot of cached state.
 */
package com.brivirel.weatherlive.core.repository.operation

import com.brivirel.weatherlive.core.repository.AqiDataCachePolicy
import com.brivirel.weatherlive.core.repository.DefaultAqiDataCachePolicy
import com.brivirel.weatherlive.core.repository.DefaultWeatherDataCachePolicy
import com.brivirel.weatherlive.core.repository.LocationInfoCachePolicy
import com.brivirel.weatherlive.core.repository.NoCacheAqiDataCachePolicy
import com.brivirel.weatherlive.core.repository.NoCacheWeatherDataCachePolicy
import com.brivirel.weatherlive.core.repository.OnlyCacheAqiDataCachePolicy
import com.brivirel.weatherlive.core.repository.OnlyCacheWeatherDataCachePolicy
import com.brivirel.weatherlive.core.repository.TimeManager
import com.brivirel.weatherlive.core.repository.WeatherDataCachePolicy
import com.brivirel.weatherlive.core.repository.base.model.AppLocale
import com.brivirel.weatherlive.core.repository.base.model.LocationData
import com.brivirel.weatherlive.core.repository.base.model.LocationWeather
import com.brivirel.weatherlive.core.repository.db.DbRepository
import com.brivirel.weatherlive.core.repository.network.NetworkRepository
import com.brivirel.weatherlive.core.utils.FileLogger
import java.util.Date
import java.util.UUID
import kotlin.math.abs
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext

class WeatherDataRepositoryOperationExecutor(
    private val dbRepository: DbRepository,
    private val networkRepository: NetworkRepository,
    private val timeManager: TimeManager,
    private val computationDispatcher: CoroutineDispatcher = Dispatchers.Default,
) : RepositoryOperationExecutor<WeatherDataRepositoryOperationExecutor.OperationRequest, RepositoryOperationResult<List<LocationWeather>>> {
    
    /**
     * Built from the same database, network repository and dispatcher, so location lookups read
     * and write the same stores as the weather steps below.
     */
    private val locationDataRepositoryOperationExecutor = LocationDataRepositoryOperationExecutor(
        dbRepository,
        networkRepository,
        computationDispatcher
    )
    
    /**
     * Blocks the calling thread until the suspending execute completes, for callers that are not
     * inside a coroutine.
     */
    fun blockingExecute(request: OperationRequest): RepositoryOperationResult<List<LocationWeather>> {
        return runBlocking { execute(request) }
    }

    override suspend fun execute(request: OperationRequest): RepositoryOperationResult<List<LocationWeather>> {
        return withContext(computationDispatcher) {
            try {
                FileLogger.d(
                    loggerTag(request),
                    "Start fetching location data. Weather data cache policy: ${request.weatherDataCachePolicy::class.java.simpleName}, aqi data cache policy: ${request.aqiDataCachePolicy::class.java.simpleName}"
                )
                logDbState(request)

                // Location info is read from cache only when both policies are cache-only; for
                // example, cache-only weather with a default AQI policy still uses DEFAULT, so a
                // request that may reach the network can also refresh location info.
                val locationDataResult = locationDataRepositoryOperationExecutor.execute(
                    LocationDataRepositoryOperationExecutor.OperationRequest(
                        request.locationIds,
                        request.locale,
                        if (request.weatherDataCachePolicy is OnlyCacheWeatherDataCachePolicy && request.aqiDataCachePolicy is OnlyCacheAqiDataCachePolicy) {
                            LocationInfoCachePolicy.CACHE
                        } else {
                            LocationInfoCachePolicy.DEFAULT
                        }
                    )
                )
                // A location failure ends the request at once, and the returned result carries
                // only that error.
                if (locationDataResult.error != null) {
                    FileLogger.d(
                        loggerTag(request),
                        locationDataResult.error,
                        "Error when fetching location data"
                    )
                    logDbState(request)
                    return@withContext RepositoryOperationResult(error = locationDataResult.error)
                }

                FileLogger.d(loggerTag(request), "Locations count ${locationDataResult.result?.size}")
                logDbState(request)

                // A null location list produces an empty success result, not an error.
                val locationsData =
                    locationDataResult.result ?: return@withContext RepositoryOperationResult(
                        emptyList()
                    )

                FileLogger.d(loggerTag(request), "Start checking expiration")
                logDbState(request)
                // One timestamp serves all expiry checks and is later written as the fetch time,
                // so the stored times match the moment the staleness was judged.
                val currentTime = timeManager.currentTimeMillis()
                val haveExpiredWeatherData =
                    haveExpiredWeatherData(currentTime, locationsData, request)
                val haveExpiredAqiData = haveExpiredAqiData(currentTime, locationsData, request)
                val haveDifferentLocaleData = haveDifferentLocaleData(locationsData, request)

                FileLogger.d(
                    loggerTag(request),
                    "Have expired weather data: $haveExpiredWeatherData, have expired aqi data: $haveExpiredAqiData, have different locale data: $haveDifferentLocaleData"
                )
                logDbState(request)
                // Any one flag triggers a refresh pass over every requested location, not just the
                // stale ones. The weather feed is refetched when weather is expired or the locale
                // differs, and the AQI feed only when AQI is expired.
                if (haveExpiredWeatherData || haveExpiredAqiData || haveDifferentLocaleData) {
                    // Requested ids with no matching location data are skipped by mapNotNull
                    // below.
                    val locationsDataMap = locationsData.associateBy { it.locationInfo.id }

                    FileLogger.d(loggerTag(request), "Update weather data from server")
                    logDbState(request)
                    val newLocationsWeatherData = request.locationIds.mapNotNull { locationId ->
                        val locationData = locationsDataMap[locationId] ?: return@mapNotNull null

                        FileLogger.d(loggerTag(request), "Load cached weather data for AQI feed")
                        logDbState(request)
                        // The cached record, read with the epoch as the time argument, supplies
                        // the AQI when AQI is not refetched and the weather when the weather feed
                        // is not refetched.
                        val weatherData = dbRepository.readWeatherDataOperation.execute(
                            Date(0L),
                            listOf(locationId)
                        ).firstOrNull()

                        val newAqiData = if (haveExpiredAqiData) {
                            FileLogger.d(loggerTag(request), "Load AQI feed from server")
                            logDbState(request)
                            networkRepository.fetchAqiDataOperation.execute(locationData)
                        } else {
                            FileLogger.d(loggerTag(request), "Skip load AQI feed from server")
                            logDbState(request)
                            weatherData?.airQuality
                        }

                        val newWeatherData = if (haveExpiredWeatherData || haveDifferentLocaleData) {
                            FileLogger.d(loggerTag(request), "Load weather feed from server")
                            logDbState(request)
                            networkRepository.fetchWeatherDataOperation.execute(
                                locationData,
                                request.locale
                            )
                        } else {
                            FileLogger.d(loggerTag(request), "Skip load weather feed from server")
                            logDbState(request)
                            weatherData
                        }

                        // The chosen AQI replaces the record's air quality, even when that AQI is
                        // null. A location with neither a fetched nor a cached weather record
                        // yields null and is left out of the result.
                        newWeatherData?.copy(airQuality = newAqiData)
                    }

                    FileLogger.d(
                        loggerTag(request),
                        "All data successfully updated, size: ${newLocationsWeatherData.size}"
                    )
                    logDbState(request)
                    // Records are saved before the fetch-time, locale and GMT updates below.
                    dbRepository.saveWeatherDataOperation.execute(newLocationsWeatherData)
                    FileLogger.d(loggerTag(request), "Weather data saved")
                    logDbState(request)

                    // Fetch times are written only for the feed that was expired, and for every
                    // requested id. A refresh caused only by a locale mismatch therefore leaves
                    // the weather fetch time unchanged.
                    if (haveExpiredWeatherData) {
                        dbRepository.updateFeedFetchTimeOperation.execute(
                            Date(currentTime),
                            request.locationIds
                        )
                    }
                    if (haveExpiredAqiData) {
                        dbRepository.updateAqiFeedFetchTimeOperation.execute(
                            Date(currentTime),
                            request.locationIds
                        )
                    }

                    // The request locale is recorded after every refresh, so under the default
                    // policy the next locale check passes for these locations.
                    dbRepository.updateFeedLocaleOperation.execute(request.locale, request.locationIds)
                    FileLogger.d(loggerTag(request), "Meta info saved")
                    logDbState(request)

                    // Each saved location's GMT offset is taken from its freshly resolved location
                    // info.
                    newLocationsWeatherData.forEach { locationWeather ->
                        dbRepository.updateGmtOffsetOperation.execute(
                            locationWeather.locationData.locationInfo.id,
                            locationWeather.locationData.locationInfo.gmtOffset
                        )
                    }
                    FileLogger.d(loggerTag(request), "Gmt data saved")
                    logDbState(request)

                    return@withContext RepositoryOperationResult(newLocationsWeatherData.toList())
                } else {
                    FileLogger.d(loggerTag(request), "No expired data, return from cache")
                    logDbState(request)

                    // The cache path reads with the current time as the time argument, unlike the
                    // epoch used in the refresh path.
                    val cachedWeatherData = dbRepository.readWeatherDataOperation.execute(
                        Date(currentTime),
                        request.locationIds
                    )

                    FileLogger.d(loggerTag(request), "Locations in cache: ${cachedWeatherData.size}")
                    logDbState(request)
                    return@withContext RepositoryOperationResult(cachedWeatherData)
                }
            } catch (error: Throwable) {
                // Any throwable from the steps above, including location, network or database
                // failures, is logged and returned as an error result instead of being rethrown.
                FileLogger.d(loggerTag(request), error, "Problems while update weather data")
                logDbState(request)
                return@withContext RepositoryOperationResult(error = error)
            }
        }
    }

    /**
     * Cache-only never counts as expired and no-cache always does. Under the default policy, one
     * stale location is enough. Example: last update 1000, TTL 600, now 1700 gives 1600 < 1700, so
     * the data is expired; at now 1600 the strict comparison gives not expired.
     */
    private fun haveExpiredWeatherData(
        currentTime: Long,
        locationsData: List<LocationData>,
        request: OperationRequest,
    ): Boolean {
        return when (val cachePolicy = request.weatherDataCachePolicy) {
            is OnlyCacheWeatherDataCachePolicy -> false
            is NoCacheWeatherDataCachePolicy -> true
            is DefaultWeatherDataCachePolicy -> locationsData.any {
                (it.locationMetaInfo.lastWeatherDataUpdateTime.time + cachePolicy.feedTtl) < currentTime
            }
        }
    }

    /**
     * Mirrors the weather check, but uses the AQI policy, its own TTL and each location's last AQI
     * update time.
     */
    private fun haveExpiredAqiData(
        currentTime: Long,
        locationsData: List<LocationData>,
        request: OperationRequest,
    ): Boolean {
        return when (val cachePolicy = request.aqiDataCachePolicy) {
            is OnlyCacheAqiDataCachePolicy -> false
            is NoCacheAqiDataCachePolicy -> true
            is DefaultAqiDataCachePolicy -> locationsData.any {
                (it.locationMetaInfo.lastAqiDataUpdateTime.time + cachePolicy.feedTtl) < currentTime
            }
        }
    }

    /**
     * Locale is judged by the weather policy only, because only the weather feed takes the locale.
     * No-cache counts as a mismatch, and under the default policy one location stored in another
     * locale triggers a refetch.
     */
    private fun haveDifferentLocaleData(
        locationsData: List<LocationData>,
        request: OperationRequest,
    ): Boolean {
        return when (request.weatherDataCachePolicy) {
            is OnlyCacheWeatherDataCachePolicy -> false
            is NoCacheWeatherDataCachePolicy -> true
            is DefaultWeatherDataCachePolicy -> locationsData.any { it.locationMetaInfo.weatherDataLocale != request.locale }
        }
    }

    // Writes the cached weather state of the requested locations to the file log, when it is enabled.
    private suspend fun logDbState(request: OperationRequest) {
        // Returning early skips the extra database read that each snapshot costs when logging is
        // off.
        if (!FileLogger.enabled) return

        val currentTime = timeManager.currentTimeMillis()
        val weatherData = dbRepository.readWeatherDataOperation.execute(Date(currentTime), request.locationIds)

        // Each id is appended with a leading ", " and the first one is stripped, so ids a and b
        // log as "a, b"; with no ids, an empty list is logged.
        val statusStringBuilder = StringBuilder("")
        for (locationsId in request.locationIds) {
            statusStringBuilder.append(", $locationsId")
        }
        FileLogger.d(
            loggerTag(request),
            "Log db state for locations ${statusStringBuilder.toString().replaceFirst(", ", "")}"
        )
        statusStringBuilder.clear()

        // Each entry starts with ", location", and the first is rewritten to "Location", giving
        // e.g. "Location x: days 3, location y: days 5".
        for (weatherDataForLocation in weatherData) {
            statusStringBuilder.append(", location ${weatherDataForLocation.locationData.locationInfo.id}: days ${weatherDataForLocation.dayForecast.size}")
        }
        FileLogger.d(
            loggerTag(request),
            statusStringBuilder.toString().replaceFirst(", l", "L")
        )
    }
    
    /**
     * The tag joins the constant with the absolute request hash, e.g. hash -42 gives
     * "WDATA_UPDATE.42", so lines from concurrent requests can be told apart.
     */
    private fun loggerTag(request: OperationRequest) = "${LOGGER_TAG}.${abs(request.hash)}"

    /**
     * The hash defaults to a fresh random value per request. Because it is a data class property,
     * two requests with equal fields but different hashes are not equal.
     */
    data class OperationRequest(
        val locationIds: List<String>,
        val weatherDataCachePolicy: WeatherDataCachePolicy,
        val aqiDataCachePolicy: AqiDataCachePolicy,
        val locale: AppLocale,
        val hash: Int = UUID.randomUUID().hashCode(),
    )

    companion object {
        const val LOGGER_TAG = "WDATA_UPDATE"
    }

}
