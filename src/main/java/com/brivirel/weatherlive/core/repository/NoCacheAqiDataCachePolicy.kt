package com.brivirel.weatherlive.core.repository

/**
 * Parameterless singleton Aqi cache policy; its one instance makes equality an identity check.
 */
object NoCacheAqiDataCachePolicy : AqiDataCachePolicy()
