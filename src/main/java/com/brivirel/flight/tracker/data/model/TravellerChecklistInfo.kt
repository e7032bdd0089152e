/*
 * Links a checklist item to a flight id. The date defaults to the time of construction, and
 * checkedDate defaults to null.
 */
package com.brivirel.flight.tracker.data.model

import org.threeten.bp.ZonedDateTime

data class TravellerChecklistInfo(
    val id: Long = 0,
    val flightId: String,
    val item: TravellerChecklistItem,
    val date: ZonedDateTime = ZonedDateTime.now(),
    val checkedDate: ZonedDateTime? = null
) {
    override fun toString(): String =
        "TravellerChecklistInfoData(id=$id, flightId=$flightId, item=$item, date=$date, checkedDate=$checkedDate)"
}
