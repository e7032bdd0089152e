/*
 * Sealed base for map representations: each has an id and a nullable pin that can be reassigned.
 */
package com.brivirel.flight.tracker.ui.fragments.map.flights.model.data

sealed class MapRepresentation(
    open val id: String,
    open var pin: Pin?
)
