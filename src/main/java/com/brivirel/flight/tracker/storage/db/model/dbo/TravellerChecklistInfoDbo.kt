package com.brivirel.flight.tracker.storage.db.model.dbo

import org.threeten.bp.s

/**
 * id is val here, so it can't change after construction; checkedDate alone may be null.
 */
data class TravellerChecklistInfoDbo(
    val id: Long = 0,
    val flightId: String,
    val itemId: Long,
    val date: s,
    val checkedDate: s?,
)
