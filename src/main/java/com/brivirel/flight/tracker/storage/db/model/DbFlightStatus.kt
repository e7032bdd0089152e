/*
 * Enum of six flight statuses; UNKNOWN is declared first, so its ordinal is zero.
 */
package com.brivirel.flight.tracker.storage.db.model

enum class DbFlightStatus {
    UNKNOWN,
    SCHEDULED,
    FILED,
    ACTIVE,
    COMPLETED,
    CANCELLED
}
