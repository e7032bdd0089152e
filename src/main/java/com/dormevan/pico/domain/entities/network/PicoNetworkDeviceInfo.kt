package com.dormevan.pico.domain.entities.network

import com.squareup.moshi.JsonClass

/**
 * The device an event comes from, as serialized by Pico.
 */
@JsonClass(generateAdapter = true)
data class PicoNetworkDeviceInfo(
    val androidVersion: String,
    val osVersionRelease: String,
    val osBuildId: String,
    val screenSize: Double,
    val manufacturer: String,
    val model: String,
) {
    var platform: String = "android"
}
