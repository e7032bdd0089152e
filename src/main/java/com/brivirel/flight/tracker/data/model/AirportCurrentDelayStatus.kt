/*
 * Pairs an airport's current wait time with its hourly estimates.
 */
package com.brivirel.flight.tracker.data.model

import androidx.annotation.Keep

@Keep
data class AirportCurrentDelayStatus(
   val waitTime: Int,
   val estimatedHourlyTimes: List<AirportEstimatedHourlyTime>
)
