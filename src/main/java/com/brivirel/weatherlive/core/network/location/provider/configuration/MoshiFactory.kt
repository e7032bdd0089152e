/*
 * Supplies a new Moshi instance on each call, with the LocationInfoProvider adapter registered for
 * provider fields.
 */
package com.brivirel.weatherlive.core.network.location.provider.configuration

import com.brivirel.weatherlive.core.network.util.moshi.LocationInfoProviderAdapter
import com.squareup.moshi.Moshi

internal val MoshiFactory: () -> Moshi
    get() = {
        Moshi.Builder()
            .add(LocationInfoProviderAdapter())
            .build()
    }
