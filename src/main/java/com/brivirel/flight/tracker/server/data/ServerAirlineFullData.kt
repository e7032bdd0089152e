/*
 * Bundles base airline data with info and delay index parts, either of which may be absent as
 * null.
 */
package com.brivirel.flight.tracker.server.data

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class ServerAirlineFullData(
    val airline: ServerAirlineData,
    val info: ServerAirlineInfo?,
    @SerializedName("delay_index")
    val delayIndex: ServerAirlineDelayIndex?,
)
