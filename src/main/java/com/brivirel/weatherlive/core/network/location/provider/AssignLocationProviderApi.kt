/*
 * Declares turning a latitude/longitude pair into a string result, and the placeholder tokens that
 * mark the coordinates in URL templates.
 */
package com.brivirel.weatherlive.core.network.location.provider

interface AssignLocationProviderApi {

    @Throws(Exception::class)
    fun assignLocationToBrivirel(lat: Double, lng: Double): String

    companion object {
        const val ARG_LAT = "%ltd%"
        const val ARG_LNG = "%lng%"
    }
}
