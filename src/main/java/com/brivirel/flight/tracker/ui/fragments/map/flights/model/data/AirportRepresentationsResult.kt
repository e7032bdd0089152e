/*
 * Holds one airport map update: optional lists to add and remove, the full current list and an
 * optional error, all defaulting to empty.
 */
package com.brivirel.flight.tracker.ui.fragments.map.flights.model.data

data class AirportRepresentationsResult(
    override val representationsToAdd: List<AirportRepresentation>? = null,
    override val representationsToRemove: List<AirportRepresentation>? = null,
    override val allRepresentations: List<AirportRepresentation> = emptyList(),
    override val error: Exception? = null
) : RepresentationsResult<AirportRepresentation>
