package com.brivirel.flight.tracker.storage.db.model

/**
 * Rows counted before an update and rows written by it.
 */
data class AircraftUpdateCounts(val oldCount: Int, val newCount: Int)
