/*
 * Logs opening My Flights; it carries just the event name and no data.
 */
package com.brivirel.flight.tracker.analytics.event

class OpenMyFlightsEvent : FlightsEvent(name = "Open My Flights")
