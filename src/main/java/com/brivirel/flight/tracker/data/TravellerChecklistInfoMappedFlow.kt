/*
 * Adapts a flow of database checklist-info rows into a flow of checklist-info data lists,
 * converting each row while keeping the source's list order.
 */
package com.brivirel.flight.tracker.data

import com.brivirel.flight.tracker.data.model.TravellerChecklistInfoData
import com.brivirel.flight.tracker.storage.db.model.DbTravellerChecklistInfo
import com.brivirel.flight.tracker.util.toTravellerInfoData
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

private class TravellerChecklistInfoMappedFlow(
    private val source: Flow<List<DbTravellerChecklistInfo>>
) : Flow<List<TravellerChecklistInfoData>> {
    override suspend fun collect(collector: FlowCollector<List<TravellerChecklistInfoData>>) {
        // Each collect starts a new collection of the source, and nothing is cached between
        // collectors.
        source.collect {
            collector.emit(
                it.map { dbo ->
                    dbo.toTravellerInfoData()
                }
            )
        }
    }
}
