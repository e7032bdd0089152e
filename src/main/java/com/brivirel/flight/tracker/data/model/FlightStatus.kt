/*
 * Six flight lifecycle states, with UNKNOWN first at ordinal zero.
 */
package com.brivirel.flight.tracker.data.model

enum class FlightStatus {
    UNKNOWN,
    SCHEDULED,
    FILED,
    ACTIVE,
    COMPLETED,
    CANCELLED
}
