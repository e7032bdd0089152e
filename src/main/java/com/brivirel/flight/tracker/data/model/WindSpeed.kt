package com.brivirel.flight.tracker.data.model

/**
 * Unit the user picked; stored by ordinal, so new units go at the end.
 */
enum class WindSpeed {
    KM_PER_HOUR,
    METERS_PER_SECOND,
    MILES_PER_HOUR,
    KNOT
}
