package com.brivirel.weatherlive.core.db.location

import com.brivirel.weatherlive.core.db.common.AppLocale
import com.brivirel.weatherlive.core.db.common.GeoPointData

/**
 * Contains location info related to the pair ([providerId], [id]): location city/country/geo coordinates.
 * @property id feed provider's location id
 * @property aqiId air quality provider's location id
 * @property providerId identifies location info provider
 * @property geoLocation location geo coordinates
 * @property gmtOffset location's TZ offset to GMT
 * @property city city name
 * @property area area name
 * @property country country name
 * @property postCode post code
 * @property countryCode country ISO code
 * @property locationInfoLocale [AppLocale] of the [city] and the [country]
 */
data class LocationInfoData(
    val id: String = "",
    val aqiId: String = "",
    val providerId: Int = 0,
    val geoLocation: GeoPointData = GeoPointData(),
    val gmtOffset: Long = 0,
    val locationInfoLocale: AppLocale = AppLocale.UNKNOWN,
    val city: String = "",
    val area: String = "",
    val country: String = "",
    val postCode: String = "",
    val countryCode: String = "",
)
