/*
 * Holds the flights list of ServerPosition records inside a nearby-flights response.
 */
package com.brivirel.flight.tracker.server.data

import androidx.annotation.Keep

@Keep
public data class ServerNearbyFlightData(
    val flights: List<ServerPosition>,
)
