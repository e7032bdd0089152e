/*
 * Holds the history's totals and counts, along with the most popular aircraft, route and airline.
 */
package com.brivirel.flight.tracker.ui.fragments.flights.history.model.data

data class UserFlightsHistoryStatisticViewData(
  val distance: Long,
  val flightTime: Long,
  val flights: Int,
  val airports: Int,
  val countries: Int,
  val airplanes: Int,
  val mostPopularViewData: UserFlightsHistoryPopularViewData
)
