/*
 * Holds one aircraft record parsed by Gson, with @SerializedName mapping snake_case JSON keys onto
 * the properties.
 */
package com.brivirel.flight.tracker.server.data

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * Gson fills the fields reflectively, so non-null types such as index are not enforced and missing
 * numbers become 0.
 */
@Keep
data class ServerAircraftData(
    val regno: String?,
    val icao: String?,
    val index: String,
    val type: String?,
    @SerializedName("custom_type")
    val customType: String?,
    val priority: Int,
    val manufacturer: String?,
    val model: String?,
    @SerializedName("photo_url")
    val photoUrl: String?,
    @SerializedName("photo_link")
    val photoLink: String?,
    @SerializedName("photo_width")
    val photoWidth: Int,
    @SerializedName("photo_height")
    val photoHeight: Int,
    @SerializedName("photo_author")
    val photoAuthor: String?,
    @SerializedName("first_flight")
    val firstFlight: String? = null,
    val updated: Long
)
