/*
 * Runs a prepared Retrofit call synchronously on the calling thread and turns its body into a
 * LocationInfoDataNetwork stamped with the request language and the provider. A non-2xx status
 * raises NetworkRequestException carrying the code and error body.
 */
package com.brivirel.weatherlive.core.network.location.provider.impl

import com.brivirel.weatherlive.core.network.exception.NetworkRequestException
import com.brivirel.weatherlive.core.network.model.LocationInfoDataNetwork
import retrofit2.Call

abstract class BaseLocationProvider {

    /**
     * Executes the given call, performs some validation
     * and returns the resulting location information.
     */
    fun fetchLocation(
        call: Call<*>,
        lang: String,
        provider: com.brivirel.weatherlive.core.network.location.LocationProvider
    ): LocationInfoDataNetwork {
        val response = call.execute()
        if (!response.isSuccessful) {
            throw NetworkRequestException("Can't fetch location info. Response code ${response.code()}\n${response.errorBody()?.string()}")
        }
        // The body is cast to a nullable LocationInfoDataNetwork. A null body therefore falls
        // through to the exception, while a body of another type fails the cast with
        // ClassCastException.
        val info = response.body() as LocationInfoDataNetwork? ?: throw NetworkRequestException("Can't fetch locations")
        info.locale = lang
        info.provider = provider
        return info
    }
}
