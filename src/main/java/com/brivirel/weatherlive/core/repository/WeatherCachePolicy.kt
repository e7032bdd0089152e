package com.brivirel.weatherlive.core.repository

/**
 * How long the fetched weather feed counts as fresh; see [RefreshInterval].
 */
sealed class WeatherCachePolicy
