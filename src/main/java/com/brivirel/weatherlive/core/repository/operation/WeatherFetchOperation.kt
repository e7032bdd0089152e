/*
 * Decides, for a list of location ids, whether stored weather and air-quality data can be returned
 * or must be refreshed, and returns the resulting list. fetchWeather first resolves locations
 * through a LocationFetchOperation built from the same database factory, network operations and
 * dispatcher. It then compares each location's stored update times and locale with the request's
 * two cache policies. If any check fires, it fetches only the stale feeds per location, merges
 * them with stored rows, writes data, feed times, locale and GMT offsets back, and returns the
 * merged list; otherwise it reads stored rows for the current time. When the file logger is
 * enabled, each step also logs a database snapshot under a per-request tag.
 */
package com.brivirel.weatherlive.core.repository.operation

import com.brivirel.weatherlive.core.repository.WeatherCachePolicy
import com.brivirel.weatherlive.core.repository.CachePolicy
import com.brivirel.weatherlive.core.repository.LocationInfoCachePolicy
import com.brivirel.weatherlive.core.repository.CurrentTimeSource
import com.brivirel.weatherlive.core.repository.NoCachePolicy
import com.brivirel.weatherlive.core.repository.TimedCachePolicy
import com.brivirel.weatherlive.core.repository.RefreshInterval
import com.brivirel.weatherlive.core.repository.base.model.Language
import com.brivirel.weatherlive.core.repository.base.model.LocationData
import com.brivirel.weatherlive.core.repository.base.model.LocationWeather
import com.brivirel.weatherlive.core.repository.db.DbOperationFactory
import com.brivirel.weatherlive.core.repository.network.NetworkOperations
import com.brivirel.weatherlive.core.utils.FileLogger
import kotlin.math.absoluteValue
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.util.Date
import java.util.UUID

/**
 * The dispatcher defaults to Dispatchers.Default and is also passed to the nested location fetch
 * below, so both operations share it.
 */
class WeatherFetchOperation internal constructor(
    private val dbOperationFactory: DbOperationFactory,
    private val networkOperations: NetworkOperations,
    private val timeSource: CurrentTimeSource,
    private val dispatcher: CoroutineDispatcher = Dispatchers.Default,
) {

    private val locationFetchOperation = LocationFetchOperation(
        database = dbOperationFactory,
        network = networkOperations,
        dispatcher = dispatcher
    )

    /**
     * Failures inside the block do not escape: a location lookup error or any Throwable raised
     * later comes back as RepositoryOperationResult(error = ...), and a null location list yields
     * an empty result.
     */
    suspend fun fetchWeather(request: Request): RepositoryOperationResult<List<LocationWeather>> =
        withContext(dispatcher) {
            try {
                FileLogger.logDebug(
                    logTag(request),
                    "Start fetching location data. Weather data cache policy: ${request.weatherDataCachePolicy::class.java.simpleName}, aqi data cache policy: ${request.aqiDataCachePolicy::class.java.simpleName}"
                )
                logDbState(request)
                // Location info always uses LocationInfoCachePolicy.DEFAULT, whatever feed
                // policies the request carries.
                val fetchResult = locationFetchOperation.fetchLocations(
                    LocationFetchOperation.OperationRequest(
                        locationIds = request.locationIds,
                        locale = request.locale,
                        cachePolicy = LocationInfoCachePolicy.DEFAULT
                    )
                )

                fetchResult.error?.let { error ->
                    FileLogger.logError(logTag(request), error, "Error when fetching location data")
                    logDbState(request)
                    return@withContext RepositoryOperationResult(error = error)
                }

                FileLogger.logDebug(logTag(request), "Locations count ${fetchResult.result?.size}")
                logDbState(request)
                val locations = fetchResult.result
                    ?: return@withContext RepositoryOperationResult(result = emptyList())

                FileLogger.logDebug(logTag(request), "Start checking expiration")
                logDbState(request)
                val currentTime = timeSource.currentTimeMillis()
                val isWeatherExpired = isWeatherExpired(currentTime, locations, request)
                val isAqiExpired = isAqiExpired(currentTime, locations, request)
                // Locale is compared only under a RefreshInterval weather policy, the single case
                // this when lists. One location whose stored weatherDataLocale differs from the
                // request is enough to refresh every location.
                val localeChanged = when (request.weatherDataCachePolicy) {
                    is RefreshInterval -> locations.any {
                        it.locationMetaInfo.weatherDataLocale != request.locale
                    }
                }
                FileLogger.logDebug(
                    logTag(request),
                    "Have expired weather data: $isWeatherExpired, have expired aqi data: $isAqiExpired, have different locale data: $localeChanged"
                )
                logDbState(request)

                // Any one trigger refreshes every requested location. The feed that has not
                // expired is reused from the stored row, unless the weather's locale changed.
                if (isWeatherExpired || isAqiExpired || localeChanged) {
                    // Iterating request.locationIds keeps the result in request order. Requested
                    // ids that the location lookup did not return are dropped by mapNotNull, and a
                    // repeated id yields a repeated entry.
                    val locationsMap = locations.associateBy { it.locationInfo.id }
                    FileLogger.logDebug(logTag(request), "Update weather data from server")
                    logDbState(request)
                    val result = request.locationIds.mapNotNull { id ->
                        locationsMap[id]?.let { location ->
                            FileLogger.logDebug(logTag(request), "Load cached weather data for AQI feed")
                            logDbState(request)
                            // Unlike the cache-return path, which passes the current time, this
                            // passes the epoch and keeps only the last stored item for the id.
                            // That item supplies whichever feed is not being refetched.
                            val cachedLocationData = dbOperationFactory.weatherLoadOperation.loadItems(
                                Date(0L),
                                listOf(id)
                            ).lastOrNull()
                            // Unexpired AQI comes from the stored row and may be null if that row
                            // has none.
                            val airQuality = if (isAqiExpired) {
                                FileLogger.logDebug(logTag(request), "Load AQI feed from server")
                                logDbState(request)
                                networkOperations.aqiOperation.fetchAqi(location = location)
                            } else {
                                FileLogger.logDebug(logTag(request), "Skip load AQI feed from server")
                                logDbState(request)
                                cachedLocationData?.airQuality
                            }

                            val weatherData = if (isWeatherExpired || localeChanged) {
                                FileLogger.logDebug(logTag(request), "Load weather feed from server")
                                logDbState(request)
                                networkOperations.locationWeatherOperation.fetchLocationWeather(
                                    location = location,
                                    language = request.locale
                                )
                            } else {
                                FileLogger.logDebug(logTag(request), "Skip load weather feed from server")
                                logDbState(request)
                                cachedLocationData
                            }

                            // A location without weather data, from either the network or the
                            // stored row, is left out of the result. The air quality chosen above
                            // replaces whatever the weather object carried.
                            weatherData?.copy(airQuality = airQuality)
                        }
                    }
                    FileLogger.logDebug(logTag(request), "All data successfully updated, size: ${result.size}")
                    logDbState(request)

                    dbOperationFactory.weatherSaveOperation.saveLocations(result)
                    FileLogger.logDebug(logTag(request), "Weather data saved")
                    logDbState(request)

                    // Timestamps are written only for the feed that expired, and for every
                    // requested id, including ids dropped from result. A refresh triggered only by
                    // a locale change refetches weather but leaves its stored update time
                    // unchanged.
                    if (isWeatherExpired) {
                        dbOperationFactory.feedTimeOperation.saveDates(
                            Date(currentTime),
                            request.locationIds
                        )
                    }
                    if (isAqiExpired) {
                        dbOperationFactory.aqiFeedTimeOperation.saveDates(
                            Date(currentTime),
                            request.locationIds
                        )
                    }
                    // The locale is stored on every refresh, so the next call's localeChanged
                    // check compares against it.
                    dbOperationFactory.feedLocaleOperation.saveLocationMetaInfo(
                        request.locale,
                        request.locationIds
                    )
                    FileLogger.logDebug(logTag(request), "Meta info saved")
                    logDbState(request)

                    // Relies on each result item carrying locationData. A null here throws, and
                    // the catch below turns the call into an error even though the saves above
                    // have already run.
                    result.forEach {
                        dbOperationFactory.gmtOffsetOperation.updateLocation(
                            it.locationData!!.locationInfo.id,
                            it.locationData!!.locationInfo.gmtOffset
                        )
                    }
                    FileLogger.logDebug(logTag(request), "Gmt data saved")
                    logDbState(request)
                    RepositoryOperationResult(result = result.toList())
                } else {
                    FileLogger.logDebug(logTag(request), "No expired data, return from cache")
                    logDbState(request)
                    // Nothing expired, so stored rows for the current time are returned as they
                    // are. Ids without a stored row are simply absent.
                    val currentDayLocations = dbOperationFactory.weatherLoadOperation.loadItems(
                        Date(currentTime),
                        request.locationIds
                    )
                    FileLogger.logDebug(logTag(request), "Locations in cache: ${currentDayLocations.size}")
                    logDbState(request)

                    RepositoryOperationResult(result = currentDayLocations)
                }

            } catch (e: Throwable) {
                // Catching Throwable means a coroutine cancellation raised inside this block is
                // also returned as an error result instead of being rethrown.
                FileLogger.logError(logTag(request), e, "Problems while update weather data")
                logDbState(request)
                RepositoryOperationResult(error = e)
            }
        }

    /**
     * Does nothing unless file logging is enabled. Otherwise it performs an extra database read
     * for the requested ids on every call, so each logged step shows the stored forecast day
     * counts per location.
     */
    private suspend fun logDbState(request: Request) {
        if (!FileLogger.isEnabled()) return
        val now = timeSource.currentTimeMillis()
        val currentDayLocations = dbOperationFactory.weatherLoadOperation.loadItems(
            Date(now),
            request.locationIds
        )
        val requestSb = StringBuilder("")
        request.locationIds.forEach {
            requestSb.append(", $it")
        }
        FileLogger.logDebug(
            logTag(request),
            "Log db state for locations ${requestSb.toString().replace(", ", "")}"
        )
        requestSb.clear()
        currentDayLocations.forEach {
            requestSb.append(", location ${it.locationData?.locationInfo?.id}: days ${it.dayForecast?.size}")
        }
        FileLogger.logDebug(logTag(request), requestSb.toString().replace(", l", "L"))
    }

    /**
     * Uses a strict comparison. With a last update at 1000, a ttl of 500 and a current time of
     * 1600, the sum 1500 < 1600, so the data counts as expired; at a current time of 1500 it does
     * not. NoCachePolicy never reports expiry here.
     */
    private fun isAqiExpired(
        currentTime: Long,
        locations: List<LocationData>,
        request: Request
    ) = when (val policy = request.aqiDataCachePolicy) {
        is TimedCachePolicy -> locations.any {
            it.locationMetaInfo.lastAqiDataUpdateTime.time + policy.ttlMillis < currentTime
        }

        is NoCachePolicy -> {
            false
        }
    }

    /**
     * Applies the same strict rule as isAqiExpired, using the weather timestamp and the
     * RefreshInterval ttl. A single stale location marks all locations as expired.
     */
    private fun isWeatherExpired(
        currentTime: Long,
        locations: List<LocationData>,
        request: Request
    ) = when (val policy = request.weatherDataCachePolicy) {
        is RefreshInterval -> locations.any {
            it.locationMetaInfo.lastWeatherDataUpdateTime.time + policy.ttlMillis < currentTime
        }
    }

    /**
     * Every log line of one request shares this tag, so interleaved requests can be told apart in
     * the log.
     */
    private fun logTag(request: Request) = "WDATA_UPDATE.${request.hash.absoluteValue}"

    /**
     * The hash defaults to a fresh random value per instance. Because it is a constructor property
     * of a data class, two requests with equal other fields are normally not equal.
     */
    data class Request(
        val locationIds: List<String>,
        val weatherDataCachePolicy: WeatherCachePolicy,
        val aqiDataCachePolicy: CachePolicy,
        val locale: Language,
        val hash: Int = UUID.randomUUID().hashCode(),
    )

    companion object {

    }
}
