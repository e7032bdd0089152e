/*
 * Converts model values into the strings written into event data. toLogType handles only Clouds
 * and Precipitation; any other overlay type throws IllegalStateException through error.
 * toViewFlightRepresentation covers every FlightStatus plus null. It writes COMPLETED as "Arrived"
 * and null as "no_data".
 */
@file:JvmName("FlightsEventKt")

package com.brivirel.flight.tracker.analytics.event

import com.brivirel.flight.tracker.data.model.FlightStatus
import com.brivirel.flight.tracker.data.model.WeatherOverlayType

internal fun WeatherOverlayType.toLogType(): String {
    return when (this) {
        WeatherOverlayType.Clouds -> "Satellite"
        WeatherOverlayType.Precipitation -> "Rain"
        else -> error("do not support this type")
    }
}

internal fun FlightStatus?.toViewFlightRepresentation(): String {
    return when (this) {
        FlightStatus.SCHEDULED -> "Scheduled"
        FlightStatus.ACTIVE -> "Active"
        FlightStatus.FILED -> "Filed"
        FlightStatus.UNKNOWN -> "Unknown"
        FlightStatus.COMPLETED -> "Arrived"
        FlightStatus.CANCELLED -> "Cancelled"
        null -> "no_data"
    }
}

/**
 * Takes nullable and non-null Booleans alike. Only a null receiver gives "no_data", so callers
 * passing a plain Boolean always get "Yes" or "No".
 */
fun Boolean?.toRepresentation() = when (this) {
    true -> "Yes"
    false -> "No"
    else -> "no_data"
}
