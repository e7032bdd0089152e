package com.brivirel.flight.tracker.ui.fragments.airport.data

/**
 * What a [QuickSearchRequest] looks for on the airport map: a quick-search category, a baggage
 * belt, or a departure or arrival gate.
 */
enum class Type {
    QuickSearch,
    Baggage,
    GateDeparture,
    GateArrival
}
