/*
 * Holds separate delay statistics for an airline's departures and arrivals.
 */
package com.brivirel.flight.tracker.data.model

data class AirlineDelayIndex(
    val departures: DelayStats,
    val arrivals: DelayStats
)
