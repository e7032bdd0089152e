/*
 * A search history item holding the full departure and arrival Airport objects.
 */
package com.brivirel.flight.tracker.history.search

import com.brivirel.flight.tracker.data.model.Airport

data class SearchFlightBetweenAirportsHistoryData(
    val departureAirport: Airport,
    val arrivalAirport: Airport
): SearchHistoryItem()
