/*
 * Describes a favorited flight as Gson maps it from snake_case JSON keys, with optional departure
 * and alert id, and status defaulting to PendingFavorite.
 */
package com.brivirel.flight.tracker.flights.data

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class FavoriteFlight(
    @SerializedName("flight_id")
    val flightId: String,
    @SerializedName("hash")
    val hash: String,
    @SerializedName("icao")
    val icao: String,
    @SerializedName("departure")
    val departure: String?,
    @SerializedName("alert_id")
    val alertId: String?,
    @SerializedName("status")
    val status: FavoriteStatus = FavoriteStatus.PendingFavorite,
)
