package com.brivirel.weatherlive.core.network.util.moshi

import com.brivirel.weatherlive.core.network.location.LocationInfoProvider
import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson

/**
 * Stores a [LocationInfoProvider] in JSON by its short name; an unknown name reads as UNKNOWN.
 */
class LocationInfoProviderAdapter {
    @ToJson
    fun toJson(provider: LocationInfoProvider): String = provider.shortName

    @FromJson
    fun fromJson(shortName: String): LocationInfoProvider = LocationInfoProvider.valuesOfShortName(shortName)
}
