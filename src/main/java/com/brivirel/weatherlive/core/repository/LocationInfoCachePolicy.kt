package com.brivirel.weatherlive.core.repository

/**
 * Enum giving CACHE or DEFAULT as the location info caching choice.
 */
enum class LocationInfoCachePolicy {
    CACHE, DEFAULT
}
