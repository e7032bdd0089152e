package com.brivirel.weatherlive.core.repository

/**
 * Parameterless singleton Aqi cache policy, matched by identity in when branches.
 */
object OnlyCacheAqiDataCachePolicy : AqiDataCachePolicy()
