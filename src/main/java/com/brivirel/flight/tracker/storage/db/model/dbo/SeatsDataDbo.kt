/*
 * Holds seat counts per cabin class for the flight given by flightId.
 */
package com.brivirel.flight.tracker.storage.db.model.dbo

data class SeatsDataDbo(
    var id: Long = 0,
    val flightId: String,
    val firstClass: Int,
    val business: Int,
    val premium: Int,
    val economy: Int,
)
