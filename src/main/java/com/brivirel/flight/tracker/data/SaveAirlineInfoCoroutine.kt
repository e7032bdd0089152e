/*
 * Stores a server airline response and hands back its delay index. The info row is written first,
 * and the id its insert returns links each fleet row; each fleet's returned id links that fleet's
 * model rows. The 30-day departure and arrival delay figures are saved after that. The function
 * returns the response's delay index, or null when it has none.
 */
package com.brivirel.flight.tracker.data

import com.brivirel.flight.tracker.server.data.ServerAirlineDelayIndex
import com.brivirel.flight.tracker.server.data.ServerAirlineResponse
import com.brivirel.flight.tracker.storage.db.model.DbAirlineDelayIndexType as DelayIndexType
import com.brivirel.flight.tracker.storage.db.model.dbo.AirlineFleetModelDbo
import com.brivirel.flight.tracker.util.toAirlineInfoDbo
import com.brivirel.flight.tracker.util.toAirlineDelayIndexDbo
import com.brivirel.flight.tracker.util.toFleetDbo

internal suspend fun FlightRepository.SaveAirlineInfoCoroutine(
    data: ServerAirlineResponse,
    airlineIcao: String
): ServerAirlineDelayIndex? {
    // With no info, no info, fleet or model rows are written, but the delay index below is still
    // saved.
    data.data.info?.let { info ->
        val infoId = database.getAirlineInfoDao().insert(info.toAirlineInfoDbo(airlineIcao))
        for (fleet in info.fleet) {
            val fleetDbo = fleet.toFleetDbo(infoId)
            val fleetId = database.getAirlineFleetDao().insert(fleetDbo)

            // One row per model string, each pointing at the fleet row just inserted.
            for (model in fleet.models) {
                database.getAirlineFleetModelDao().insert(
                    AirlineFleetModelDbo(
                        id = 0L,
                        airlineFleetId = fleetId,
                        model = model
                    )
                )
            }
        }
    }
    // Without a delay index, null is returned and nothing more is written, even if info rows were
    // saved above.
    val lastIndex = data.data.delayIndex ?: return null
    // Only the 30-day figures are kept, one row per direction, told apart by their type.
    database.getAirlineDelayIndexDao().insert(
        lastIndex.departures.days30.toAirlineDelayIndexDbo(airlineIcao, DelayIndexType.DEPARTURES)
    )
    database.getAirlineDelayIndexDao().insert(
        lastIndex.arrivals.days30.toAirlineDelayIndexDbo(airlineIcao, DelayIndexType.ARRIVALS)
    )
    return lastIndex
}
