package com.brivirel.weatherlive.core.repository

/**
 * Weather caching choice that carries its feedTtl as a Long value.
 */
data class DefaultWeatherDataCachePolicy(val feedTtl: Long) : WeatherDataCachePolicy()
