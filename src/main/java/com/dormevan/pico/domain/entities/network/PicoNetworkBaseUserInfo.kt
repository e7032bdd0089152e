package com.dormevan.pico.domain.entities.network

import com.squareup.moshi.Json

/**
 * What every event tells about the user's app and device, as serialized by Pico.
 */
data class PicoNetworkBaseUserInfo(
    @Json(name = "app_version") val appVersion: String,
    @Json(name = "locale") val locale: String,
    @Json(name = "country") val country: String,
    @Json(name = "device") val device: PicoNetworkDeviceInfo,
    @Json(name = "timezone") val timezone: PicoNetworkTimezoneInfo,
)
