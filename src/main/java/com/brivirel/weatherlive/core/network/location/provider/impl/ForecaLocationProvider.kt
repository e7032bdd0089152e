/*
 * Declares a Foreca-backed location provider that holds a LocationService and a single
 * direct-search configuration; it adds nothing beyond what BaseLocationProvider supplies.
 */
package com.brivirel.weatherlive.core.network.location.provider.impl

import com.brivirel.weatherlive.core.network.location.LocationInfoProvider
import com.brivirel.weatherlive.core.network.location.provider.LocationInfoProviderApi.ProviderConfiguration
import com.brivirel.weatherlive.core.network.retrofit.LocationService

class ForecaLocationProvider(
    private val service: LocationService,
    private val configuration: ForecaConfiguration
) : BaseLocationProvider() {

    data class ForecaConfiguration(
        val directSearchProviderConfiguration: ProviderConfiguration
    ) {
        /**
         * Construction fails with IllegalArgumentException unless the configuration names FORECA.
         */
        init {
            require(directSearchProviderConfiguration.provider == LocationInfoProvider.FORECA) {
                "One of provider configuration have invalid provider"
            }
        }
    }
}
