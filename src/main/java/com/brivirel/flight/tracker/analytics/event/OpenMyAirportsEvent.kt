/*
 * Logs opening My Airports; it carries just the event name and no data.
 */
package com.brivirel.flight.tracker.analytics.event

class OpenMyAirportsEvent : FlightsEvent(name = "Open My Airports")
