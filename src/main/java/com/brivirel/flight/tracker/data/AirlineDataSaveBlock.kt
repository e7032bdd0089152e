/*
 * Saves a fetched airline response into the local database and returns its delay index. Info is
 * inserted first; the value returned by that insert links each fleet row, and each fleet insert's
 * returned value links that fleet's model rows. The inserts therefore have to run in this order.
 */
package com.brivirel.flight.tracker.data

import com.brivirel.flight.tracker.server.data.ServerAirlineDelayIndex
import com.brivirel.flight.tracker.server.data.ServerAirlineResponse
import com.brivirel.flight.tracker.storage.db.model.DbAirlineDelayIndexType
import com.brivirel.flight.tracker.storage.db.model.dbo.AirlineFleetModelDbo
import com.brivirel.flight.tracker.util.toAirlineDelayIndexDbo
import com.brivirel.flight.tracker.util.toAirlineFleetDbo
import com.brivirel.flight.tracker.util.toAirlineInfoDbo

internal suspend fun DataManagerAbs.saveAirlineDataToDb(airline: ServerAirlineResponse, icao: String): ServerAirlineDelayIndex? {
    val info = airline.data.info
    if (info != null) {
        val infoID = database.airlineInfoDao.insertAirlineInfo(info.toAirlineInfoDbo(icao))
        info.fleet.forEach { fleet ->
            val fleetId = database.airlineFleetDao.insertAirlineFleet(fleet.toAirlineFleetDbo(infoID))
            fleet.models.forEach { model ->
                database.airlineFleetModelDao.insertAirlineFleetModel(AirlineFleetModelDbo(0, fleetId, model))
            }
        }
    }
    val delayIndex = airline.data.delayIndex
    if (delayIndex != null) {
        // Only the 30-day departure and arrival figures are stored, one row for each direction
        // under the given ICAO.
        database.airlineDelayIndexDao.insertAirlineDelayIndex(delayIndex.departures.days30.toAirlineDelayIndexDbo(icao, DbAirlineDelayIndexType.DEPARTURES))
        database.airlineDelayIndexDao.insertAirlineDelayIndex(delayIndex.arrivals.days30.toAirlineDelayIndexDbo(icao, DbAirlineDelayIndexType.ARRIVALS))
    }
    // Null when the response carried no delay index.
    return delayIndex
}
