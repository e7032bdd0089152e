/*
 * Extends the shared network configuration with the API key, signature key and user-info provider
 * that NetworkManager passes to its SignatureInterceptor; by default there are no extra
 * interceptors and logging is NONE.
 */
package com.brivirel.maps.layers.server

import com.brivirel.maps.commons.network.NetworkConfig
import com.brivirel.maps.commons.network.interceptor.SignatureInterceptor
import okhttp3.Interceptor
import okhttp3.logging.HttpLoggingInterceptor

class LayerServerConfig(
    appId: String,
    versionName: String,
    versionCode: Int,
    val apiKey: String,
    val signatureKey: String,
    val userInfoProvider: SignatureInterceptor.UserInfoProvider,
    interceptors: List<Interceptor>  = emptyList(),
    logLevel: HttpLoggingInterceptor.Level = HttpLoggingInterceptor.Level.NONE
) : NetworkConfig(appId, versionName, versionCode, interceptors, logLevel)
