/*
 * Gson model of the average delayed and average early times sent by the server.
 */
package com.brivirel.flight.tracker.server.data

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class ServerDelayTime(
    @SerializedName("average_delayed")
    val averageDelayed: Long,
    @SerializedName("average_early")
    val averageEarly: Long
)
