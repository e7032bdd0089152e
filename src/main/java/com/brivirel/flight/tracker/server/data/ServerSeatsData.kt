/*
 * Seat values for four cabin classes, all held as non-null strings, with firstClass mapped to the
 * first_class key.
 */
package com.brivirel.flight.tracker.server.data

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class ServerSeatsData(
    @SerializedName("first_class") val firstClass: String,
    val business: String,
    val premium: String,
    val economy: String,
)
