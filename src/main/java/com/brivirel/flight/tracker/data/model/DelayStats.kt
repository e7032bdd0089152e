package com.brivirel.flight.tracker.data.model

/**
 * Delay figures over the last 30 days.
 */
data class DelayStats(val days30: DelayIndexData)
