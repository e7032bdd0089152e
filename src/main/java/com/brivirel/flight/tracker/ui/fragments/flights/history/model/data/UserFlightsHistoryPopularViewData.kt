/*
 * Holds the history's most popular aircraft, route and airline; both route airports and the
 * airline may be null.
 */
package com.brivirel.flight.tracker.ui.fragments.flights.history.model.data

import com.brivirel.flight.tracker.data.model.Airline
import com.brivirel.flight.tracker.data.model.Airport

data class UserFlightsHistoryPopularViewData(
  val aircraft: String,
  val routeDeparture: Airport?,
  val routeArrival: Airport?,
  val airline: Airline?
)
