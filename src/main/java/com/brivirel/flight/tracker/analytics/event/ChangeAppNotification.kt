/*
 * Logs a notification toggle: the title, the new state as "On" or "Off", and a result string.
 */
package com.brivirel.flight.tracker.analytics.event

class ChangeAppNotification(
    title: String,
    newState: Boolean,
    result: String
) :
    FlightsEvent(name = "Change App Notification") {

    init {
        data.putString("Title", title)
        data.putString("New State", if (newState) "On" else "Off")
        data.putString("Result", result)
    }
}
