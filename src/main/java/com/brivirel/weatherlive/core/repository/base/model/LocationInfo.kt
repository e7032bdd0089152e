/*
 * Describes a location: its ids, provider, coordinates, time zone and locale, with the address
 * fields defaulting to empty strings.
 */
package com.brivirel.weatherlive.core.repository.base.model

import java.util.TimeZone

data class LocationInfo(
    val id: String,
    val aqiId: String,
    val provider: WeatherProvider,
    val postCode: String = "",
    val location: GeoPoint,
    val timeZone: TimeZone = TimeZone.getDefault(),
    val gmtOffset: Long = 0,
    val locale: Language,
    val city: String = "",
    val area: String = "",
    val country: String = "",
    val countryCode: String = ""
) {

    /**
     * Latitude first, then longitude.
     */
    data class GeoPoint(val lat: Double, val lng: Double)
}
