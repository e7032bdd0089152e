/*
 * Logs opening the login screen; it carries just the event name and no data.
 */
package com.brivirel.flight.tracker.analytics.event

class OpenLoginEvent : FlightsEvent(name = "Open Login")
