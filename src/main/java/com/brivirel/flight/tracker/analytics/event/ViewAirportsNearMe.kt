/*
 * Logs viewing airports near the user, with no data beyond its name.
 */
package com.brivirel.flight.tracker.analytics.event

class ViewAirportsNearMe : FlightsEvent(name = "View Airports Near Me")
