/*
 * Adapts a flow of database airport rows into a flow of favorite-airport lists, converting each
 * row and sorting every emitted list by its order value.
 */
package com.brivirel.flight.tracker.data

import com.brivirel.flight.tracker.data.model.AirportFavorite
import com.brivirel.flight.tracker.storage.db.model.AirportWithFavoriteInfo
import com.brivirel.flight.tracker.util.toAirportFavorite
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

private class FavoriteAirportsMappedFlow(
    private val source: Flow<List<AirportWithFavoriteInfo>>
) : Flow<List<AirportFavorite>> {
    override suspend fun collect(collector: FlowCollector<List<AirportFavorite>>) {
        source.collect {
            // sortedBy is stable and ascending, so rows with equal order keep their source order.
            collector.emit(
                it.map { dbo ->
                    dbo.toAirportFavorite()
                }.sortedBy { dto -> dto.order }
            )
        }
    }
}
