package com.brivirel.weatherlive.core.network.retrofit

import com.brivirel.weatherlive.core.network.model.AqiDataNetwork
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Query
import retrofit2.http.Url

interface AqiApi {
    /**
     * The caller passes the whole URL; the AQI location id is appended as a query parameter.
     */
    @GET
    fun getAqiData(
        @Url url: String,
        @Query("location") locationId: String
    ): Call<AqiDataNetwork>
}
