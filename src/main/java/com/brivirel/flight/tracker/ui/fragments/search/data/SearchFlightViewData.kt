/*
 * Groups a flight with its airline and its origin and destination airports, either of which may be
 * absent.
 */
package com.brivirel.flight.tracker.ui.fragments.search.data

import com.brivirel.flight.tracker.data.model.Airline
import com.brivirel.flight.tracker.data.model.Airport
import com.brivirel.flight.tracker.data.model.FlightData

data class SearchFlightViewData(
    val flight: FlightData,
    val airportOrigin:Airport?,
    val airportDestination:Airport?,
    val airline: Airline
)
