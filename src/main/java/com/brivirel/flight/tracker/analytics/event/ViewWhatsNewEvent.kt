/*
 * Records a "View Whats New" event that carries no extra data.
 */
package com.brivirel.flight.tracker.analytics.event

const val EVENT_VIEW_WHATS_NEW_NAME = "View Whats New"

internal class ViewWhatsNewEvent : FlightsEvent(
    EVENT_VIEW_WHATS_NEW_NAME
)
