package com.brivirel.weatherlive.core.repository

/**
 * Parameterless singleton weather cache policy, matched by identity in when branches.
 */
object OnlyCacheWeatherDataCachePolicy : WeatherDataCachePolicy()
