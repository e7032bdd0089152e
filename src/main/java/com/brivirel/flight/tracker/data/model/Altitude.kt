package com.brivirel.flight.tracker.data.model

/**
 * Unit the user picked; stored by ordinal, so new units go at the end.
 */
enum class Altitude {
    FEET,
    METERS
}
