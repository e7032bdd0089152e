/*
 * Holds delay index data by day window; only the window under the JSON key "30" is mapped.
 */
package com.brivirel.flight.tracker.server.data

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class ServerFlightDelayIndexByDays(
    @SerializedName("30")
    val days30: ServerDelayIndexData
)
