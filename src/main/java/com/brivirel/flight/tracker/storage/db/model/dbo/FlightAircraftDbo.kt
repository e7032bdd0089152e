/*
 * Aircraft details stored for one flight, which they are tied to through flightId.
 */
package com.brivirel.flight.tracker.storage.db.model.dbo

import org.threeten.bp.ZonedDateTime

/**
 * Only id is mutable and defaults to 0; priority and the photo size fields need values even when
 * photoUrl is null.
 */
data class FlightAircraftDbo(

    var id: Long = 0,

    val flightId: String,

    val regno: String?,

    val icao: String?,

    val index: String?,

    val type: String?,

    val priority: Int,

    val manufacturer: String?,

    val model: String?,

    val photoUrl: String?,

    val photoWidth: Int,

    val photoHeight: Int,

    val firstFlight: ZonedDateTime?,
)
