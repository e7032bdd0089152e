/*
 * Top-level envelope whose data field carries ServerNearbyFlightData and its flights.
 */
package com.brivirel.flight.tracker.server.data

import androidx.annotation.Keep

@Keep
public data class ServerNearbyFlightsResponse(
    val data: ServerNearbyFlightData,
)
