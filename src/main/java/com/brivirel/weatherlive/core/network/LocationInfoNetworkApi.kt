/*
 * Suspending contract for location lookups: coordinates resolve to one location, a text query
 * returns a list of candidates, and coordinates can be registered with the server for a string.
 */
package com.brivirel.weatherlive.core.network

import com.brivirel.weatherlive.core.network.model.LocationInfoDataNetwork

interface LocationInfoNetworkApi {
    suspend fun searchLocationInfo(
        lat: Double,
        lng: Double,
        locale: String,
    ): LocationInfoDataNetwork

    suspend fun searchLocationInfo(
        query: String,
        locale: String,
    ): List<LocationInfoDataNetwork>

    suspend fun assignLocationInfoToBrivirelServer(
        lat: Double,
        lng: Double,
    ): String
}
