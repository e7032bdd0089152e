/*
 * Retrofit GET endpoints whose target URL is passed in on each call; each returns an unexecuted
 * Call that the caller must run or enqueue.
 */
package com.brivirel.weatherlive.core.network.retrofit

import com.brivirel.weatherlive.core.network.model.LocationInfoDataNetwork

import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Query
import retrofit2.http.Url

interface LocationInfoApi {
    @GET
    fun getLocationsInfoData(@Url url: String): Call<List<LocationInfoDataNetwork>>

    @GET
    fun getLocationInfoData(@Url url: String): Call<LocationInfoDataNetwork>

    /**
     * Adds the latitude and longitude to the given URL as query parameters and returns the
     * response body as a String.
     */
    @GET
    fun assignLocationToBrivirel(
        @Url url: String,
        @Query("%ltd%") lat: Double,
        @Query("%lng%") lng: Double
    ): Call<String>
}
