package com.brivirel.flight.tracker.history.search

import com.brivirel.flight.tracker.data.model.Airline

/**
 * History entry for a flight number with its resolved airline.
 */
data class FlightHistory(
    val flightNumber: String,
    val airline: Airline
) : SearchHistoryItem()
