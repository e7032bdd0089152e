/*
 * Wraps one FlightData so the progress renderer can draw it.
 */
package com.brivirel.flight.tracker.ui.view.custom.progress.data

import com.brivirel.flight.tracker.data.model.FlightData

data class DefaultFlightProgressData(
    val flightData: FlightData,
) : FlightProgressData()
