/*
 * Logs opening the notifications survey, with no data beyond its name.
 */
package com.brivirel.flight.tracker.analytics.event

class OpenNotificationsSurveyEvent : FlightsEvent(name = "Open Notifications Survey")
