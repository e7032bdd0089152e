/*
 * Builds the "View Flight Preview" analytics event. The constructor writes each argument into data
 * as a string, and every nullable argument falls back to "no_data".
 */
package com.brivirel.flight.tracker.analytics.event

import java.util.Locale

const val EVENT_VIEW_FLIGHT_PREVIEW_NAME = "View Flight Preview"

class ViewFlightPreviewEvent(
    number: String?,
    aircraftType: String?,
    screenMove: Boolean,
    previousFlightShowed: Boolean,
    zoomLevel: Float?,
) : FlightsEvent(
    name = EVENT_VIEW_FLIGHT_PREVIEW_NAME
) {
    init {
        data.putString("Number", number ?: "no_data")
        data.putString("Aircraft Type", aircraftType ?: "no_data")
        data.putString("Screen move", screenMove.toRepresentation())
        data.putString(
            "Previous screen opened",
            if (previousFlightShowed) {
                "Flight Preview"
            } else {
                "No"
            }
        )
        // The US locale keeps a point as the separator on every device, and the value is rounded
        // to one decimal, so 12.36f becomes "12.4" and null becomes "no_data".
        data.putString("Zoom level", zoomLevel?.let { "%.1f".format(Locale.US, it) } ?: "no_data")
    }
}
