/*
 * Mutable location record carrying ids, provider, coordinates, GMT offset, locale and address
 * text, without Moshi annotations.
 */
package com.brivirel.weatherlive.core.network.model

import com.brivirel.weatherlive.core.network.location.LocationProvider

/**
 * Address text defaults to empty strings, while ids and coordinates default to null.
 */
data class LocationInfoDataNetwork(
    var id: String? = null,
    var aqiId: String? = null,
    var provider: LocationProvider? = null,
    var postCode: String? = "",
    var latitude: Double? = null,
    var longitude: Double? = null,
    var gmtOffset: Long = 0,
    var locale: String? = null,
    var city: String? = "",
    var area: String? = "",
    var country: String? = "",
    var countryCode: String? = ""
)
