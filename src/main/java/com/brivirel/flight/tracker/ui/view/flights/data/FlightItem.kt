package com.brivirel.flight.tracker.ui.view.flights.data

import com.brivirel.flight.tracker.data.model.Airport
import com.brivirel.flight.tracker.data.model.FlightData

/**
 * One row of an airport's departures or arrivals: the flight and the airport at its other end.
 */
data class FlightItem(val flightData: FlightData, val airport: Airport)
