package com.brivirel.flight.tracker.history.search

import com.brivirel.flight.tracker.data.model.Airport

/**
 * History entry for a single searched airport.
 */
data class AirportHistoryItem(
    val airport: Airport
) : SearchHistoryItem()
