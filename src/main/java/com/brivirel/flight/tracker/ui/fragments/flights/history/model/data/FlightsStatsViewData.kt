/*
 * Holds one history entry: the flight with its departure airport, arrival airport and airline,
 * each of which may be null.
 */
package com.brivirel.flight.tracker.ui.fragments.flights.history.model.data

import com.brivirel.flight.tracker.data.model.Airline
import com.brivirel.flight.tracker.data.model.Airport
import com.brivirel.flight.tracker.data.model.FlightData

data class FlightsStatsViewData(
  val flightData: FlightData,
  val departureAirport: Airport?,
  val arrivalAirport: Airport?,
  val airline: Airline?
) {
}
