/*
 * Holds one position report: latitude and longitude are always present, while altitude, speed,
 * course, acceleration and report_time may each be null.
 */
package com.brivirel.flight.tracker.server.data

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class ServerFlightPosition(
    val lat: Double,
    val lon: Double,
    val altitude: Int?,
    val speed: Int?,
    val course: Int?,
    val acceleration: Double?,
    @SerializedName("report_time")
    val reportTime: Long?,
)
