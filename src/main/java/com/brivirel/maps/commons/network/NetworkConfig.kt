/*
 * Open holder for the app's identity and version, plus extra OkHttp interceptors and a logging
 * level that defaults to no logging.
 */
package com.brivirel.maps.commons.network

import okhttp3.Interceptor
import okhttp3.logging.HttpLoggingInterceptor

open class NetworkConfig(
    val appId: String,
    val versionName: String,
    val versionCode: Int,
    val interceptors: List<Interceptor> = emptyList(),
    val logLevel: HttpLoggingInterceptor.Level = HttpLoggingInterceptor.Level.NONE
)
