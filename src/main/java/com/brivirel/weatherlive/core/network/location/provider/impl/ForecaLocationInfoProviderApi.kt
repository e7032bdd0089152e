/*
 * Runs direct location search against a single provider, which must be FORECA. directSearch
 * form-encodes the query into the configured template url and fills in the locale. It fetches the
 * list through LocationInfoApi and hands the Call to the inherited processRequest. That helper
 * tags each result with the locale and FORECA, or throws NetworkRequestException.
 */
package com.brivirel.weatherlive.core.network.location.provider.impl

import com.brivirel.weatherlive.core.network.location.LocationInfoProvider
import com.brivirel.weatherlive.core.network.location.provider.DirectLocationInfoProviderApi
import com.brivirel.weatherlive.core.network.location.provider.LocationInfoProviderApi
import com.brivirel.weatherlive.core.network.model.LocationInfoDataNetwork
import com.brivirel.weatherlive.core.network.retrofit.LocationInfoApi

import java.net.URLEncoder

import kotlin.text.Charsets

class ForecaLocationInfoProviderApi(
    private val apiInterface: LocationInfoApi,
    private val configuration: Configuration
) : BaseLocationInfoProviderApi(),
    DirectLocationInfoProviderApi {

    data class Configuration(
        val directSearchProviderConfiguration: LocationInfoProviderApi.ProviderConfiguration
    ) {
        init {
            // Building a Configuration whose provider is anything but FORECA throws
            // IllegalArgumentException.
            require(directSearchProviderConfiguration.provider == LocationInfoProvider.FORECA) {
                "One of provider configuration have invalid provider"
            }
        }
    }

    override fun directSearch(
        query: String,
        locale: String
    ): List<LocationInfoDataNetwork> {
        val url = configuration.directSearchProviderConfiguration.templateUrl
            .replace(
                "%query%",
                URLEncoder.encode(query, Charsets.UTF_8.name())
            )
            .replace("%lang%", locale)

        // The provider is passed as the constant FORECA rather than read from the configuration.
        // The init check above makes the two values equal.
        return apiInterface.getLocationsInfoData(url).processRequest(
            locale,
            LocationInfoProvider.FORECA
        )
    }
}
