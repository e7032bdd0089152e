package com.brivirel.flight.tracker.data.model

/**
 * Complete airport data representation.
 *
 * This data class combines basic airport information with additional
 * data like delay statistics and current conditions when available.
 *
 * @property airport Basic airport information.
 * @property departures List of departing flights, or null if unavailable.
 * @property arrivals List of arriving flights, or null if unavailable.
 * @property delayIndex Airport delay statistics, or null if unavailable.
 * @property currentDelayStatus Current airport operational status, or null if unavailable.
 */
data class AirportFullData(
    val airport: Airport,
    val departures: List<FlightData>?,
    val arrivals: List<FlightData>?,
    val delayIndex: AirportDelayIndex?,
    val currentDelayStatus: AirportCurrentDelayStatus?
)
