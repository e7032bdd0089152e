package com.brivirel.flight.tracker.util

import com.brivirel.flight.tracker.airports.AirportRepository
import com.brivirel.flight.tracker.data.model.FlightData
import com.brivirel.flight.tracker.ui.view.flights.data.FlightItem

/**
 * Pairs each flight of an airport's board with the airport at its other end: the destination on
 * the departures board, the origin on the arrivals board. Flights whose other airport is not known
 * are left out.
 */
suspend fun List<FlightData>.filterAirportsForFlights(
    airportRepository: AirportRepository,
    departures: Boolean
): List<FlightItem> {
    val otherEnd = { data: FlightData -> if (departures) data.flight.destination else data.flight.origin }
    val airports = airportRepository.getAirports(mapNotNull(otherEnd).distinct()).await().associateBy { it.icao }
    return mapNotNull { data -> airports[otherEnd(data)]?.let { FlightItem(data, it) } }
}
