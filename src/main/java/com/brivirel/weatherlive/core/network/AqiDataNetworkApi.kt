/*
 * Suspending contract that fetches air-quality data for one AQI location id.
 */
package com.brivirel.weatherlive.core.network

import com.brivirel.weatherlive.core.network.model.AqiDataNetwork

interface AqiDataNetworkApi {
    suspend fun requestAirQuality(aqiLocationId: String): AqiDataNetwork
}
