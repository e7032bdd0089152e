/*
 * A server latitude and longitude pair; @Keep keeps the field names unchanged.
 */
package com.brivirel.flight.tracker.server.data

import androidx.annotation.Keep

@Keep
data class ServerCoordinate(
    val lat: Double,
    val lon: Double,
)
