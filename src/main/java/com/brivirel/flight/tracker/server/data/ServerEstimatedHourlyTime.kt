/*
 * Gson model of one slot's estimated wait, nested in the current delay status.
 */
package com.brivirel.flight.tracker.server.data

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * timeSlot stays a raw String, since no time parsing happens here.
 */
@Keep
data class ServerEstimatedHourlyTime(
    @SerializedName("timeslot")
    val timeSlot: String,
    @SerializedName("waittime")
    val waitTime: Float
)
