package com.brivirel.weatherlive.core.repository

/**
 * Aqi caching choice that carries its feedTtl as a Long value.
 */
data class DefaultAqiDataCachePolicy(val feedTtl: Long) : AqiDataCachePolicy()
