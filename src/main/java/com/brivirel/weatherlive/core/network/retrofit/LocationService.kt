package com.brivirel.weatherlive.core.network.retrofit

import com.brivirel.weatherlive.core.network.model.LocationInfoDataNetwork
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Query
import retrofit2.http.Url

/**
 * Location lookups of the location providers; every call passes the whole URL built from the
 * provider's template.
 */
interface LocationService {
    @GET
    fun fetchByUrl(@Url url: String): Call<LocationInfoDataNetwork>

    /**
     * Assigns the point to a location of the weather server; the body is the JSON answer with its id.
     */
    @GET
    fun assignLocation(
        @Url url: String,
        @Query("ltd") ltd: Double,
        @Query("lng") lng: Double
    ): Call<String>
}
