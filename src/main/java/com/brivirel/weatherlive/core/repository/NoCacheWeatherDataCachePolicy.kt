package com.brivirel.weatherlive.core.repository

/**
 * Parameterless singleton weather cache policy; its one instance makes equality an identity check.
 */
object NoCacheWeatherDataCachePolicy : WeatherDataCachePolicy()
