package com.brivirel.flight.tracker.ui.view.statistics

/**
 * Which side of an airport's traffic a delay statistic covers: the first tab is departures.
 */
enum class DelayDirection {
    Departures,
    Arrivals,
}
