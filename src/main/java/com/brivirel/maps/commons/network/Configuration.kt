/*
 * Holds the app identity, extra interceptors and log level for a network manager; interceptors
 * default empty, logging off.
 */
package com.brivirel.maps.commons.network

import okhttp3.Interceptor
import okhttp3.logging.HttpLoggingInterceptor

open class Configuration(
    val appId: String,
    val versionName: String,
    val versionCode: Int,
    val interceptors: List<Interceptor> = listOf(),
    val logLevel: HttpLoggingInterceptor.Level = HttpLoggingInterceptor.Level.NONE
)
