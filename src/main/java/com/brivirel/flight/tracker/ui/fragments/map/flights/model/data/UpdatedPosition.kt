/*
 * Pairs a queued position with its update time, defaulting to construction time.
 */
package com.brivirel.flight.tracker.ui.fragments.map.flights.model.data

data class UpdatedPosition(
    val currentPosition: CurrentPosition,
    val updateTime: Long = System.currentTimeMillis()
)
