/*
 * Converts the flight data and user email into a bundle of database records, then inserts each
 * part through its own DAO, skipping parts that are null. The flight and flight-data records are
 * always written, and the function returns the services list.
 */
package com.brivirel.flight.tracker.data

import com.brivirel.flight.tracker.data.model.FlightData
import com.brivirel.flight.tracker.storage.db.model.dbo.ServicesDbo
import com.brivirel.flight.tracker.util.toFlightAllDataInfo

internal suspend fun DataManagerAbs.saveCachedFlightData(flightData: FlightData, userEmail: String): List<ServicesDbo>? {
    val flightDataInfo = flightData.toFlightAllDataInfo(userEmail)

    flightDataInfo.apply {
        database.flightDao.insertFlight(flight)
        actions?.let { database.flightActionsDao.insertFlightActions(it) }
        aircraft?.let { database.flightAircraftDao.insertFlightAircraft(it) }
        waypoints?.let { database.flightWaypointsDao.insertFlightWaypoints(it) }
        position?.let { database.flightPositionsDao.insertFlightPosition(it) }
        // The explicit receiver picks the converted record rather than the FlightData parameter of
        // the same name, which would otherwise shadow it.
        database.flightDataDao.insertFlightData(this.flightData)
        seatsData?.let { database.seatsDataDao.insertSeatsData(it) }
        mealsData?.forEach { database.mealsDataDao.insertMealsData(it) }
        services?.forEach { database.servicesDao.insertServices(it) }
        // This returns from the whole function, and gives null when the conversion produced no
        // services.
        return services
    }
}
