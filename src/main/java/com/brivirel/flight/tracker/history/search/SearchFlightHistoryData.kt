/*
 * Records a flight search as a flight number string with its Airline.
 */
package com.brivirel.flight.tracker.history.search

import com.brivirel.flight.tracker.data.model.Airline

data class SearchFlightHistoryData(
    val flightNumber: String,
    val airline: Airline
) : SearchHistoryData()
