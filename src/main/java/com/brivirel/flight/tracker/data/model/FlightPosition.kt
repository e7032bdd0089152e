/*
 * Parcelable position snapshot: a required coordinate plus nullable altitude, speed, course,
 * acceleration and report time readings.
 */
package com.brivirel.flight.tracker.data.model

import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.parcelize.Parcelize

@Keep
@Parcelize
data class FlightPosition(
    val coordinate: Coordinate,
    val altitude: Int?,
    val speed: Int?,
    val course: Int?,
    val acceleration: Double?,
    val reportTime: Long?
) : Parcelable
