/*
 * Bundles the weather-layer API key, signature key and user-info provider with the shared network
 * settings, handing app identity, extra interceptors (empty by default) and log level (NONE by
 * default) to Configuration.
 */
package com.brivirel.maps.layers.server

import com.brivirel.maps.commons.network.Configuration
import com.brivirel.maps.commons.network.interceptor.WeatherApiInterceptor
import okhttp3.Interceptor
import okhttp3.logging.HttpLoggingInterceptor

class WeatherLayersConfiguration(
    appId: String,
    versionName: String,
    versionCode: Int,
    val apiKey: String,
    val signatureKey: String,
    val userInfoProvider: WeatherApiInterceptor.UserInfoProvider,
    interceptors: List<Interceptor> = emptyList(),
    logLevel: HttpLoggingInterceptor.Level = HttpLoggingInterceptor.Level.NONE
) : Configuration(appId, versionName, versionCode, interceptors, logLevel)
