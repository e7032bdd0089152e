/*
 * Logs opening the profile; it carries just the event name and no data.
 */
package com.brivirel.flight.tracker.analytics.event

class OpenProfileEvent : FlightsEvent(name = "Open Profile")
