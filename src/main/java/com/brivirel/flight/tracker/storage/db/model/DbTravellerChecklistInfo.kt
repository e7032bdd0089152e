/*
 * Holds one checklist info row together with one checklist item row; neither field is nullable.
 */
package com.brivirel.flight.tracker.storage.db.model

import com.brivirel.flight.tracker.storage.db.model.dbo.TravellerChecklistInfoDbo
import com.brivirel.flight.tracker.storage.db.model.dbo.TravellerChecklistItemDbo

data class DbTravellerChecklistInfo(
    val info: TravellerChecklistInfoDbo,
    val item: TravellerChecklistItemDbo
)
