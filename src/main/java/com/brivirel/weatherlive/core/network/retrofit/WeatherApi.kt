/*
 * Retrofit endpoint that fetches weather data for one location.
 */
package com.brivirel.weatherlive.core.network.retrofit

import com.brivirel.weatherlive.core.network.model.LocationWeatherDataNetwork

import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Query
import retrofit2.http.Url

interface WeatherApi {
    /**
     * The location id and locale are appended as query parameters to the URL passed in.
     */
    @GET
    fun getLocationWeatherData(
        @Url url: String,
        @Query("location") locationId: String,
        @Query("locale") locale: String
    ): Call<LocationWeatherDataNetwork>
}
