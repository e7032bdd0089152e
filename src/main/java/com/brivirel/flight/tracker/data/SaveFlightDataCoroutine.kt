/*
 * Splits flight data into per-table entities and inserts them one by one. The flight row goes
 * first, then actions, aircraft, waypoints, position, flight data, seats, meals and services.
 * Returns the saved services list, or null when there is none.
 */
package com.brivirel.flight.tracker.data

import com.brivirel.flight.tracker.data.model.FlightData
import com.brivirel.flight.tracker.storage.db.model.dbo.ServicesDbo
import com.brivirel.flight.tracker.util.toFlightAllDataInfo

internal suspend fun FlightRepository.SaveFlightDataCoroutine(
    data: FlightData,
    userEmail: String?
): List<ServicesDbo>? {
    val flightEntity = data.toFlightAllDataInfo(userEmail)
    database.getFlightDao().insert(flightEntity.flight)
    // Each nullable part is skipped when absent, while the flight and flight data rows are always
    // written.
    flightEntity.actions?.let { database.getFlightActionsDao().insertAll(it) }
    flightEntity.aircraft?.let { database.getFlightAircraftDao().insert(it) }
    flightEntity.waypoints?.let { database.getFlightCoordinateDao().insertAll(it) }
    flightEntity.position?.let { database.getFlightPositionDao().insert(it) }

    database.getFlightDataDao().insert(flightEntity.flightData)

    flightEntity.seatsData?.let { database.getSeatsDataDao().insert(it) }
    flightEntity.mealsData?.let { list ->
        list.forEach { database.getMealsDataDao().insert(it) }
    }
    flightEntity.services?.let { list ->
        list.forEach { database.getServicesDao().insert(it) }
        // This return leaves the whole function, so an empty services list comes back empty rather
        // than null.
        return list
    }
    return null
}
