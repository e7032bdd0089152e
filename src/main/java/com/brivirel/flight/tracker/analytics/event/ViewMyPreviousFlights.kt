/*
 * Records a "View My Previous Flights" event that carries no extra data.
 */
package com.brivirel.flight.tracker.analytics.event

const val EVENT_VIEW_MY_PREVIOUS_FLIGHTS_NAME = "View My Previous Flights"

internal class ViewMyPreviousFlights : FlightsEvent(
    name = EVENT_VIEW_MY_PREVIOUS_FLIGHTS_NAME
)
