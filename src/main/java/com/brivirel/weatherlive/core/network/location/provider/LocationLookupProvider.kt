package com.brivirel.weatherlive.core.network.location.provider

import com.brivirel.weatherlive.core.network.model.LocationInfoDataNetwork

/**
 * Looks up the location info of a point in the given language.
 */
interface LocationLookupProvider {
    fun geocode(latitude: Double, longitude: Double, lang: String): LocationInfoDataNetwork?
}
