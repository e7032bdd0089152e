/*
 * Suspending contract that fetches weather data for one location id in the given locale.
 */
package com.brivirel.weatherlive.core.network

import com.brivirel.weatherlive.core.network.model.LocationWeatherDataNetwork

interface LocationWeatherDataNetworkApi {
    suspend fun requestWeatherData(
        locationId: String,
        locale: String,
    ): LocationWeatherDataNetwork
}
