/*
 * Request body listing flights by identifier; the Set keeps each identifier only once.
 */
package com.brivirel.flight.tracker.server.data

import androidx.annotation.Keep

@Keep
data class ServerFlightsRequest(
    val flights: Set<String>
)
