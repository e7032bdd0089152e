/*
 * Pairs the flight history entries with their statistics summary.
 */
package com.brivirel.flight.tracker.ui.fragments.flights.history.model.data

data class UserFlightsHistoryViewData(
  val history: List<FlightsStatsViewData>,
  val statisticData: UserFlightsHistoryStatisticViewData
)
