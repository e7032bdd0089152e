/*
 * Records a route search as a departure and arrival Airport pair.
 */
package com.brivirel.flight.tracker.history.search

import com.brivirel.flight.tracker.data.model.Airport

data class SearchAirportsHistoryData(
    val departureAirport: Airport,
    val arrivalAirport: Airport
) : SearchHistoryData()
