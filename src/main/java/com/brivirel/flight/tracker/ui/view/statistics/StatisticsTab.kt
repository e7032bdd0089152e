/*
 * Two values, Departures and Arrivals, for choosing a statistics tab.
 */
package com.brivirel.flight.tracker.ui.view.statistics

enum class StatisticsTab {
    Departures,
    Arrivals
}
