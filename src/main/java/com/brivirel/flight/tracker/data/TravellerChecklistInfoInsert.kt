/*
 * Stores a checklist entry in two steps: the item row is inserted first because the id it returns
 * is needed to build the info row.
 */
package com.brivirel.flight.tracker.data

import com.brivirel.flight.tracker.data.model.TravellerChecklistInfoData
import com.brivirel.flight.tracker.util.toDbo

private suspend fun DataManagerAbs.insertTravellerChecklistInfo(data: TravellerChecklistInfoData) {
    val itemId = database.getTravellerChecklistItemDao().insertItem(data.item.toDbo())
    database.getTravellerChecklistInfoDao()
        .insertInfo(data.toDbo(itemId))
}
