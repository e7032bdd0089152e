/*
 * Logs a forgot-password request; it carries just the event name and no data.
 */
package com.brivirel.flight.tracker.analytics.event

class ForgotPasswordRequestEvent : FlightsEvent(name = "Forgot Password request")
