/*
 * Records a "View Map Screen" event that carries no extra data.
 */
package com.brivirel.flight.tracker.analytics.event

const val EVENT_VIEW_MAP_SCREEN_NAME = "View Map Screen"

internal class ViewMapScreenEvent : FlightsEvent(
    EVENT_VIEW_MAP_SCREEN_NAME
)
