/*
 * Declares a coordinate-to-location lookup with a nullable result. It reuses the latitude and
 * longitude tokens from AssignLocationProviderApi, so reverse and assign templates substitute
 * identical markers.
 */
package com.brivirel.weatherlive.core.network.location.provider

import com.brivirel.weatherlive.core.network.model.LocationInfoDataNetwork

interface ReverseLocationInfoProviderApi : LocationInfoProviderApi {

    @Throws(Exception::class)
    fun reverseSearch(lat: Double, lng: Double, locale: String): LocationInfoDataNetwork?

    companion object {
        const val ARG_LAT = AssignLocationProviderApi.ARG_LAT
        const val ARG_LNG = AssignLocationProviderApi.ARG_LNG
    }
}
