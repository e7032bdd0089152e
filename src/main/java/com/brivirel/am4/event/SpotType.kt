package com.brivirel.am4.event

/**
 * How a spot was reached: activated by the app directly, or raised by a logged event.
 */
enum class SpotType {
    DIRECT,
    FROM_EVENT
}
