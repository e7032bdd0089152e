/*
 * Pairs a time slot label with a float wait time; it is not Parcelable.
 */
package com.brivirel.flight.tracker.data.model

import androidx.annotation.Keep

@Keep
data class AirportEstimatedHourlyTime(
    val timeSlot: String,
    val waitTime: Float
)
