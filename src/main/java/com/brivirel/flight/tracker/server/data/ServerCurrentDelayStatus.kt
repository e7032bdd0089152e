/*
 * Gson model of the server's current delay status.
 */
package com.brivirel.flight.tracker.server.data

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * Kept from shrinking so that Gson's reflective field lookup still finds these fields.
 */
@Keep
data class ServerCurrentDelayStatus(
    @SerializedName("wait_time")
    val waitTime: Int,
    @SerializedName("estimated_hourly_times")
    val estimatedHourlyTimes: List<ServerEstimatedHourlyTime>
)
