/*
 * Bundles one flight update: optional additions and removals, the full current set, and any error.
 */
package com.brivirel.flight.tracker.ui.fragments.map.flights.model.data

data class FlightRepresentationsResult(
    val representationsToAdd: List<FlightRepresentation>? = null,
    val representationsToRemove: List<FlightRepresentation>? = null,
    val allRepresentations: List<FlightRepresentation> = emptyList(),
    val error: Exception? = null
)
