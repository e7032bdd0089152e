/*
 * Records a "View Flights Near Me" event that carries no extra data.
 */
package com.brivirel.flight.tracker.analytics.event

const val EVENT_VIEW_FLIGHTS_NEAR_ME_NAME = "View Flights Near Me"

internal class ViewFlightsNearMe : FlightsEvent(
    EVENT_VIEW_FLIGHTS_NEAR_ME_NAME
)
