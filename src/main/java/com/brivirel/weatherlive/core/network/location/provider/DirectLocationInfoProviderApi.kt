/*
 * Declares a free-text location search that extends the shared provider contract and returns
 * matching network location records, plus the query placeholder token for URL templates.
 */
package com.brivirel.weatherlive.core.network.location.provider

import com.brivirel.weatherlive.core.network.model.LocationInfoDataNetwork

interface DirectLocationInfoProviderApi : LocationInfoProviderApi {

    @Throws(Exception::class)
    fun directSearch(query: String, locale: String): List<LocationInfoDataNetwork>

    companion object {
        const val ARG_QUERY = "%query%"
    }
}
