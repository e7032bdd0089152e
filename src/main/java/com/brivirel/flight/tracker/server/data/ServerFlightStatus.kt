/*
 * Flight status values from server data; @Keep keeps the constant names unchanged.
 */
package com.brivirel.flight.tracker.server.data

import androidx.annotation.Keep

@Keep
enum class ServerFlightStatus {
    UNKNOWN,
    SCHEDULED,
    FILED,
    ACTIVE,
    COMPLETED,
    CANCELLED
}
