/*
 * Turns blocking Retrofit calls for location info into results or a NetworkRequestException. There
 * are two processRequest overloads, one for a single record and one for a list. Each runs the call
 * synchronously on the caller's thread and stamps every returned record with the caller's locale
 * and provider. Subclasses call them on the Call that their Retrofit interface returns.
 */
package com.brivirel.weatherlive.core.network.location.provider.impl

import com.brivirel.weatherlive.core.network.exception.NetworkRequestException
import com.brivirel.weatherlive.core.network.location.LocationInfoProvider
import com.brivirel.weatherlive.core.network.model.LocationInfoDataNetwork

import retrofit2.Call

abstract class BaseLocationInfoProviderApi {

    internal fun Call<LocationInfoDataNetwork>.processRequest(
        locale: String,
        provider: LocationInfoProvider
    ): LocationInfoDataNetwork {
        val response = execute()
        if (response.isSuccessful) {
            // A successful status with a missing body still throws, so callers never get null
            // back.
            return response.body()?.apply {
                this.locale = locale
                this.provider = provider
            } ?: throw NetworkRequestException("Can't fetch locations")
        }
        // Any unsuccessful status, such as 404 or 500, ends here. The message carries the status
        // code and the error body text.
        throw NetworkRequestException(
            "Can't fetch location info. Response code ${response.code()}" +
                    "\n${response.errorBody()?.string()}"
        )
    }

    internal fun Call<List<LocationInfoDataNetwork>>.processRequest(
        locale: String,
        provider: LocationInfoProvider
    ): List<LocationInfoDataNetwork> {
        val response = execute()
        if (response.isSuccessful) {
            // The records are changed in place, so the returned list is the same one the response
            // body holds.
            return response.body()?.apply { this.forEach {
                it.locale = locale
                it.provider = provider
            } } ?: throw NetworkRequestException("Can't fetch locations")
        }
        throw NetworkRequestException(
            "Can't fetch location info. Response code ${response.code()}" +
                    "\n${response.errorBody()?.string()}"
        )
    }
}
