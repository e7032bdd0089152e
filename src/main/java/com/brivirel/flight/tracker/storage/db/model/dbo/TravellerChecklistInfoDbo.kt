/*
 * Ties checklist item itemId to a flight, with a date and an optional checkedDate.
 */
package com.brivirel.flight.tracker.storage.db.model.dbo

import org.threeten.bp.ZonedDateTime

data class TravellerChecklistInfoDbo(
    val id: Long = 0,
    val flightId: String,
    val itemId: Long,
    val date: ZonedDateTime,
    val checkedDate: ZonedDateTime?,
)
