/*
 * Pairs a flight with non-null departure and arrival airports, unlike AirportInfo; FlightFullData
 * keeps a list of these.
 */
package com.brivirel.flight.tracker.ui.fragments.flight.model.data

import com.brivirel.flight.tracker.data.model.Airport
import com.brivirel.flight.tracker.data.model.FlightData

data class FlightPlaneStatusInfo(
    val flight: FlightData,
    val airportDeparture: Airport,
    val airportArrival: Airport
)
