/*
 * Logs opening notification settings. Source defaults to "Settings" when the caller passes none.
 */
package com.brivirel.flight.tracker.analytics.event

class OpenNotificationsSettings(
    source: String = "Settings"
) : FlightsEvent(name = "Open Notifications Settings") {

    init {
        data.putString("Source", source)
    }
}
