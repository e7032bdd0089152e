/*
 * Resolves location info against one configured server for reverse, autocomplete and direct
 * search, and registers a coordinate pair with that server. Each search fills placeholders in its
 * own template url from Configuration, fetches through LocationInfoApi and passes the Call to the
 * inherited processRequest. That helper tags the results with the locale and the configured
 * provider. assignLocationToBrivirel skips the helper and reads the body as JSON itself.
 * Configuration is checked when it is constructed, so every search result is tagged BRIVIREL.
 */
package com.brivirel.weatherlive.core.network.location.provider.impl

import com.brivirel.weatherlive.core.network.location.LocationInfoProvider
import com.brivirel.weatherlive.core.network.location.provider.AssignLocationProviderApi
import com.brivirel.weatherlive.core.network.location.provider.AutocompleteLocationInfoProviderApi
import com.brivirel.weatherlive.core.network.location.provider.DirectLocationInfoProviderApi
import com.brivirel.weatherlive.core.network.location.provider.LocationInfoProviderApi
import com.brivirel.weatherlive.core.network.location.provider.ReverseLocationInfoProviderApi
import com.brivirel.weatherlive.core.network.model.LocationInfoDataNetwork
import com.brivirel.weatherlive.core.network.retrofit.LocationInfoApi

import java.io.IOException
import java.net.URLEncoder

import kotlin.text.Charsets

import org.json.JSONObject

class BrivirelLocationInfoProviderApi(
    private val apiInterface: LocationInfoApi,
    private val configuration: Configuration
) : BaseLocationInfoProviderApi(),
    ReverseLocationInfoProviderApi,
    AutocompleteLocationInfoProviderApi,
    DirectLocationInfoProviderApi,
    AssignLocationProviderApi {

    /**
     * Holds one template url and provider per operation. The same instance is read on every call
     * and never changed here.
     */
    data class Configuration(
        val directSearchProviderConfiguration: LocationInfoProviderApi.ProviderConfiguration,
        val reverseSearchProviderConfiguration: LocationInfoProviderApi.ProviderConfiguration,
        val autocompleteSearchProviderConfiguration: LocationInfoProviderApi.ProviderConfiguration,
        val assignLocationConfiguration: LocationInfoProviderApi.ProviderConfiguration
    ) {
        /**
         * Every entry must name BRIVIREL, otherwise construction throws IllegalArgumentException.
         * Results are tagged with the configured provider, so this keeps all of them tagged
         * BRIVIREL.
         */
        init {
            require(
                directSearchProviderConfiguration.provider == LocationInfoProvider.BRIVIREL &&
                        reverseSearchProviderConfiguration.provider == LocationInfoProvider.BRIVIREL &&
                        autocompleteSearchProviderConfiguration.provider == LocationInfoProvider.BRIVIREL &&
                        assignLocationConfiguration.provider == LocationInfoProvider.BRIVIREL
            ) {
                "One of provider configuration have invalid provider"
            }
        }
    }

    /**
     * The template uses %ltd% for latitude, %lng% for longitude and %lang% for the locale. For
     * example, lat 52.5 and lng 13.4 give "52.5" and "13.4". The locale is inserted without
     * encoding. A placeholder missing from the template is left out of the url without any error.
     */
    override fun reverseSearch(lat: Double, lng: Double, locale: String): LocationInfoDataNetwork {
        // Fill the coordinate and language placeholders of the template url
        val url =
            configuration.reverseSearchProviderConfiguration.templateUrl
                .replace("%ltd%", lat.toString())
                .replace("%lng%", lng.toString())
                .replace("%lang%", locale)

        return apiInterface.getLocationInfoData(url).processRequest(
            locale = locale,
            provider = configuration.reverseSearchProviderConfiguration.provider
        )
    }

    override fun autocompleteSearch(
        query: String,
        locale: String
    ): List<LocationInfoDataNetwork> {
        // The query is form-encoded in UTF-8 before it is inserted, so "New York" becomes
        // "New+York" and "&" becomes "%26". The locale is inserted unencoded.
        val url =
            configuration.autocompleteSearchProviderConfiguration.templateUrl
                .replace(
                    "%query%",
                    URLEncoder.encode(query, Charsets.UTF_8.name())
                )
                .replace("%lang%", locale)

        return apiInterface.getLocationsInfoData(url).processRequest(
            locale = locale,
            provider = configuration.autocompleteSearchProviderConfiguration.provider
        )
    }

    /**
     * Builds the url the same way as autocompleteSearch but from its own template. The two
     * searches differ only in which template they use.
     */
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

        return apiInterface.getLocationsInfoData(url).processRequest(
            locale = locale,
            provider = configuration.directSearchProviderConfiguration.provider
        )
    }

    override fun assignLocationToBrivirel(
        lat: Double,
        lng: Double
    ): String {
        // The template is used as given, with no placeholder replacement. The coordinates go to
        // the call as separate arguments, and the call runs synchronously.
        val responses = apiInterface.assignLocationToBrivirel(
            configuration.assignLocationConfiguration.templateUrl,
            lat,
            lng
        ).execute()
        if (responses.isSuccessful) {
            // The body has to parse as a JSON object, otherwise the JSONObject constructor throws
            // a JSONException.
            val jsonResponse = JSONObject(responses.body())
            // A parsed object without an "id" key throws IllegalStateException. An HTTP failure
            // throws IOException instead, not the NetworkRequestException that the searches use.
            if (jsonResponse.has("id")) {
                return jsonResponse.optString("id")
            }
            throw IllegalStateException("Can't fetch locations")
        }
        throw IOException(
            "Can't assign location to brivirel server. Response code ${responses.code()}" +
                    "\n${responses.errorBody()?.string()}"
        )
    }
}
