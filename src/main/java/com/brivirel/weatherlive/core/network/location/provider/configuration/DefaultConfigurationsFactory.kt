/*
 * Builds the built-in provider settings used when nothing is stored, mapping each query type to an
 * ordered list of providers with URL templates. The getter returns a new lambda on each access,
 * and each run of that lambda builds a fresh map, so callers never share lists.
 * ProviderConfigurationStore passes it to lazy, so each store builds the map once. The templates
 * carry %query%, %lang%, %ltd% and %lng% placeholders, and REVERSE is the only type keyed by
 * coordinates.
 */
package com.brivirel.weatherlive.core.network.location.provider.configuration

import com.brivirel.weatherlive.core.network.location.LocationInfoProvider
import com.brivirel.weatherlive.core.network.location.LocationQueryType
import com.brivirel.weatherlive.core.network.location.provider.LocationInfoProviderApi.ProviderConfiguration

internal val DefaultConfigurationsFactory: () -> Map<LocationQueryType, List<ProviderConfiguration>>
    get() = {
        val data = mutableMapOf<LocationQueryType, List<ProviderConfiguration>>()
        data[LocationQueryType.DIRECT] = mutableListOf<ProviderConfiguration>().apply {
            // List order is kept as given, so BRIVIREL comes before FORECA for direct search.
            add(
                ProviderConfiguration(
                    provider = LocationInfoProvider.BRIVIREL,
                    templateUrl = "https://weather.example/api/location?q=%query%&lang=%lang%"
                )
            )
            // FORECA is listed for DIRECT only, so it is reachable through getConfiguration only
            // for direct search while defaults are in use.
            add(
                ProviderConfiguration(
                    provider = LocationInfoProvider.FORECA,
                    templateUrl = "http://feed.foreca.com/partner-feed/search.php?q=%query%&lang=%lang%"
                )
            )
        }
        data[LocationQueryType.REVERSE] = mutableListOf<ProviderConfiguration>().apply {
            // Reverse and autocomplete have only an BRIVIREL entry, so with defaults in use, asking
            // for FORECA here makes getConfiguration throw.
            add(
                ProviderConfiguration(
                    provider = LocationInfoProvider.BRIVIREL,
                    templateUrl = "https://weather.example/api/location?ltd=%ltd%&lng=%lng%&lang=%lang%"
                )
            )
        }
        data[LocationQueryType.AUTOCOMPLETE] = mutableListOf<ProviderConfiguration>().apply {
            // This uses the same template as the BRIVIREL DIRECT entry, so both query types build
            // the same URL for the same query and language.
            add(
                ProviderConfiguration(
                    provider = LocationInfoProvider.BRIVIREL,
                    templateUrl = "https://weather.example/api/location?q=%query%&lang=%lang%"
                )
            )
        }
        data
    }
