/*
 * Holds an airline with its loaded details and popular-route airports; each nullable part is null
 * until loaded or when unavailable.
 */
package com.brivirel.flight.tracker.ui.fragments.airline.model.data

import com.brivirel.flight.tracker.data.model.Airline
import com.brivirel.flight.tracker.data.model.AirlineData
import com.brivirel.flight.tracker.data.model.Airport

data class AirlineViewData(
    val airline: Airline,
    val airlineData: AirlineData?,
    val popularDeparture: Airport?,
    val popularArrival: Airport?
)
