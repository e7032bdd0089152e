/*
 * Outer envelope whose data key holds the airport payload.
 */
package com.brivirel.flight.tracker.server.data

import androidx.annotation.Keep

@Keep
data class ServerAirportInfoData(
    val data: ServerAirportData
)
