/*
 * Logs opening the forgot-password screen, with no data beyond its name.
 */
package com.brivirel.flight.tracker.analytics.event

class OpenForgotPasswordEvent : FlightsEvent(name = "Open Forgot Password")
