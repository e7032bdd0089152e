/*
 * Base contract for location provider APIs: it holds a Moshi-serialisable pairing of a provider
 * with its URL template, and the language placeholder token that every template here shares.
 */
package com.brivirel.weatherlive.core.network.location.provider

import com.brivirel.weatherlive.core.network.location.LocationInfoProvider
import com.squareup.moshi.JsonClass

interface LocationInfoProviderApi {

    @JsonClass(generateAdapter = true)
    data class ProviderConfiguration(
        val provider: LocationInfoProvider,
        val templateUrl: String
    )

    companion object {
        const val ARG_LANG = "%lang%"
    }
}
