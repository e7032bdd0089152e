/*
 * Holds one meal description string per cabin class; first class maps to the JSON key first_class.
 */
package com.brivirel.flight.tracker.server.data

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class ServerMealsData(
    @SerializedName("first_class")
    val firstClass: String,
    val business: String,
    val premium: String,
    val economy: String,
)
