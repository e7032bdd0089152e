/*
 * Gathers a flight row and its related rows into one plain holder that has no Room annotations.
 */
package com.brivirel.flight.tracker.storage.db.model

import com.brivirel.flight.tracker.storage.db.model.dbo.FlightActionDbo
import com.brivirel.flight.tracker.storage.db.model.dbo.FlightAircraftDbo
import com.brivirel.flight.tracker.storage.db.model.dbo.FlightCoordinateDbo
import com.brivirel.flight.tracker.storage.db.model.dbo.FlightDataDbo
import com.brivirel.flight.tracker.storage.db.model.dbo.FlightDbo
import com.brivirel.flight.tracker.storage.db.model.dbo.FlightPositionDbo
import com.brivirel.flight.tracker.storage.db.model.dbo.MealsDataDbo
import com.brivirel.flight.tracker.storage.db.model.dbo.SeatsDataDbo
import com.brivirel.flight.tracker.storage.db.model.dbo.ServicesDbo

/**
 * Only flight and flightData are non-null, so callers must handle a null for any other field. A
 * null list and an empty list are different values here.
 */
data class FlightAllDataInfo(
    val flight: FlightDbo,
    val waypoints: List<FlightCoordinateDbo>?,
    val actions: List<FlightActionDbo>?,
    val aircraft: FlightAircraftDbo?,
    val position: FlightPositionDbo?,
    val flightData: FlightDataDbo,
    val mealsData: List<MealsDataDbo>?,
    val seatsData: SeatsDataDbo?,
    val services: List<ServicesDbo>?
)
