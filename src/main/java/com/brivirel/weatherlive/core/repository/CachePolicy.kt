package com.brivirel.weatherlive.core.repository

/**
 * How long fetched AQI data counts as fresh: [TimedCachePolicy] refetches it once its ttl has
 * passed, [NoCachePolicy] never makes it trigger a refetch by itself.
 */
sealed class CachePolicy

open class TimedCachePolicy(val ttlMillis: Long) : CachePolicy()

open class NoCachePolicy : CachePolicy()

/**
 * The default AQI fetch: AQI never triggers a refetch on its own; the stored AQI is kept with the
 * weather.
 */
object DefaultFetchStrategy : NoCachePolicy()

/**
 * The weather feed counts as fresh for [ttlMillis] after its last update.
 */
data class RefreshInterval(val ttlMillis: Long) : WeatherCachePolicy()
