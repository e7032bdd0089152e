package com.brivirel.flight.tracker.data.model

/**
 * Delay statistics grouped by time intervals.
 *
 * @property days30 Delay statistics for the last 30 days.
 */
data class AirlineDelayIndexByDays(
    val days30: DelayIndexData
)
