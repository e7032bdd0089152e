package com.dormevan.pico.domain.entities.network

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Timezone information as serialized by Pico.
 *
 * @property seconds offset of the timezone in seconds
 * @property name name of the timezone
 * @property daylightSaving whether daylight saving time is in effect
 * */
@JsonClass(generateAdapter = true)
data class PicoNetworkTimezoneInfo (
    @Json(name = "seconds") val seconds: Int,
    @Json(name = "name") val name: String,
    @Json(name = "daylight_saving") val daylightSaving: Boolean
    )
