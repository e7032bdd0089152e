/*
 * Outcome of a representation update: items to add or remove, the full list, or an error.
 */
package com.brivirel.flight.tracker.ui.fragments.map.flights.model.data

interface RepresentationsResult<T: MapRepresentation> {

    val representationsToAdd: List<T>?

    val representationsToRemove: List<T>?

    val allRepresentations: List<T>?

    val error: Exception?
}
