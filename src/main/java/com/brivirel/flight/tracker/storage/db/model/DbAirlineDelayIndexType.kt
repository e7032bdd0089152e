/*
 * Enum with two entries that selects departures or arrivals as the delay index kind.
 */
package com.brivirel.flight.tracker.storage.db.model

enum class DbAirlineDelayIndexType {
    DEPARTURES,
    ARRIVALS
}
