/*
 * Maps the JSON key "30" onto delay index data for that period.
 */
package com.brivirel.flight.tracker.server.data

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class ServerAirlineDelayIndexByDays(
    @SerializedName("30")
    val days30: ServerDelayIndexData,
)
