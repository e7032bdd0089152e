/*
 * Ties a checklist item to a flight ID; id defaults to 0, date to construction time, checkedDate
 * to null.
 */
package com.brivirel.flight.tracker.data.model

import org.threeten.bp.ZonedDateTime

data class TravellerChecklistInfoData(
    val id: Long = 0L,
    val flightId: String,
    val item: TravellerChecklistItem,
    val date: ZonedDateTime = ZonedDateTime.now(),
    val checkedDate: ZonedDateTime? = null,
)
