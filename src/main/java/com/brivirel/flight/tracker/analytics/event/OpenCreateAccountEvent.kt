/*
 * Logs opening the create-account screen, with no data beyond its name.
 */
package com.brivirel.flight.tracker.analytics.event

class OpenCreateAccountEvent : FlightsEvent(name = "Open Create Account")
