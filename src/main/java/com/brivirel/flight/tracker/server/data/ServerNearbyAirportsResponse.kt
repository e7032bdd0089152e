/*
 * Wraps the nearby-airports payload in a single data field.
 */
package com.brivirel.flight.tracker.server.data

import androidx.annotation.Keep

@Keep
public data class ServerNearbyAirportsResponse(
    val data: ServerNearbyAirportsData,
)
