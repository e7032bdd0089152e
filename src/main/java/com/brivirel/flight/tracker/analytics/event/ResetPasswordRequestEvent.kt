/*
 * Logs a reset-password request; it carries just the event name and no data.
 */
package com.brivirel.flight.tracker.analytics.event

class ResetPasswordRequestEvent : FlightsEvent(name = "Reset Password request")
