/*
 * Declares an autocomplete search that takes a query and a locale and returns network location
 * records, plus the token marking where the query goes in a URL template.
 */
package com.brivirel.weatherlive.core.network.location.provider

import com.brivirel.weatherlive.core.network.model.LocationInfoDataNetwork

interface AutocompleteLocationInfoProviderApi {

    @Throws(Exception::class)
    fun autocompleteSearch(query: String, locale: String): List<LocationInfoDataNetwork>

    companion object {
        const val ARG_QUERY = "%query%"
    }
}
