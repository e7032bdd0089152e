/*
 * Records a "View Settings" event that carries no extra data.
 */
package com.brivirel.flight.tracker.analytics.event

const val EVENT_VIEW_SETTINGS_NAME = "View Settings"

internal class ViewSettingsEvent : FlightsEvent(
    EVENT_VIEW_SETTINGS_NAME
)
