package com.dormevan.pico.domain.entities.network

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Representation of an event as serialized by Pico.
 *
 * @property id identifier of the event
 * @property timestamp timestamp of the event
 * @property requestTimestamp timestamp of the request
 * @property app the app sending the event
 * @property user the user of the event
 * @property type type of the event
 * @property data custom event data
 * */
@JsonClass(generateAdapter = true)
data class PicoNetworkEvent (
    @Json(name = "id") val id: String,
    @Json(name = "timestamp") val timestamp: Double,
    @Json(name = "request_timestamp") var requestTimestamp: Double,
    @Json(name = "app") val app: String,
    @Json(name = "user") val user: PicoNetworkUser,
    @Json(name = "type") var type: String,
    @Json(name = "data") var data: Any?
    )
