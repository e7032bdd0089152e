/*
 * Looks up locations and place ids against a Brivirel endpoint through LocationService. geocode
 * fills a URL template with coordinates and language, then hands the call to the base class's
 * fetch-and-stamp step. reverseGeocode sends the coordinates to the assign-location URL and
 * returns the id string from the JSON reply. Both calls execute synchronously and block the
 * calling thread.
 */
package com.brivirel.weatherlive.core.network.location.provider.impl

import com.brivirel.weatherlive.core.network.location.provider.LocationInfoProviderApi.ProviderConfiguration
import com.brivirel.weatherlive.core.network.location.provider.LocationLookupProvider
import com.brivirel.weatherlive.core.network.location.provider.PlaceNameProvider
import com.brivirel.weatherlive.core.network.model.LocationInfoDataNetwork
import com.brivirel.weatherlive.core.network.retrofit.LocationService
import java.io.IOException
import org.json.JSONObject

class BrivirelLocationProvider(
    private val service: LocationService,
    private val configuration: BrivirelConfiguration
) : BaseLocationProvider(), LocationLookupProvider, PlaceNameProvider {

    /**
     * Holds one endpoint configuration per lookup kind; this class reads only the reverse-search
     * and assign-location templates.
     */
    data class BrivirelConfiguration(
        val directSearchProviderConfiguration: ProviderConfiguration,
        val reverseSearchProviderConfiguration: ProviderConfiguration,
        val autocompleteSearchProviderConfiguration: ProviderConfiguration,
        val assignLocationConfiguration: ProviderConfiguration,
    ) {
        init {
            // Each of the four configurations must name the BRIVIREL provider, or construction
            // throws IllegalArgumentException before any request is made.
            require(
                directSearchProviderConfiguration.provider == com.brivirel.weatherlive.core.network.location.LocationInfoProvider.BRIVIREL
                        && reverseSearchProviderConfiguration.provider == com.brivirel.weatherlive.core.network.location.LocationInfoProvider.BRIVIREL
                        && autocompleteSearchProviderConfiguration.provider == com.brivirel.weatherlive.core.network.location.LocationInfoProvider.BRIVIREL
                        && assignLocationConfiguration.provider == com.brivirel.weatherlive.core.network.location.LocationInfoProvider.BRIVIREL
            ) { "One of provider configuration have invalid provider" }
        }
    }

    override fun geocode(latitude: Double, longitude: Double, lang: String): LocationInfoDataNetwork {
        // Placeholders are swapped by plain text replacement. For example, a template ending in
        // ?lat=%ltd%&lon=%lng%&l=%lang% with 51.5, -0.12 and "en" becomes
        // ?lat=51.5&lon=-0.12&l=en. The language is inserted as given, and very small coordinates
        // format in exponent form such as 1.0E-4.
        val url = configuration.reverseSearchProviderConfiguration.templateUrl
            .replace("%ltd%", "$latitude")
            .replace("%lng%", "$longitude")
            .replace("%lang%", lang)

        return fetchLocation(service.fetchByUrl(url), lang, com.brivirel.weatherlive.core.network.location.LocationProvider.BRIVIREL)
    }

    override fun reverseGeocode(latitude: Double, longitude: Double): String {
        // Unlike fetchLocation, a failed status here raises IOException with the status code and
        // error body.
        val callResponse = service.assignLocation(
            url = configuration.assignLocationConfiguration.templateUrl,
            ltd = latitude,
            lng = longitude
        ).execute()

        if (!callResponse.isSuccessful) {
            throw IOException(
                "Can't assign location to brivirel server. " +
                        "Response code ${callResponse.code()}\n" +
                        callResponse.errorBody()?.string()
            )
        }

        // The body is read as a JSON object, and its "id" value is returned as a string. A reply
        // without that key raises IllegalStateException.
        val json = JSONObject(callResponse.body()!!)
        if (json.has("id")) {
            return json.optString("id")
        } else {
            throw IllegalStateException("Can't fetch locations")
        }
    }
}
