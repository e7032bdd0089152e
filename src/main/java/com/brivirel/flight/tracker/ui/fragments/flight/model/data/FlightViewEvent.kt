/*
 * Reports the result of loading one flight by id, with nullable data and exception fields.
 */
package com.brivirel.flight.tracker.ui.fragments.flight.model.data

data class FlightViewEvent(
    val flightId: String,
    val flightFullData: FlightFullData?,
    val exception: Exception?
)
