/*
 * Logs an edit-name request, storing the caller's result string under "Result".
 */
package com.brivirel.flight.tracker.analytics.event

class EditNameRequestEvent(
    result: String
) : FlightsEvent(name = "Edit Name request") {

    init {
        data.putString("Result", result)
    }
}
