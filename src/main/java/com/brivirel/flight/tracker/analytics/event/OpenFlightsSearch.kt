/*
 * Logs opening flight search; it carries just the event name and no data.
 */
package com.brivirel.flight.tracker.analytics.event

class OpenFlightsSearch : FlightsEvent(name = "Open Flights Search")
