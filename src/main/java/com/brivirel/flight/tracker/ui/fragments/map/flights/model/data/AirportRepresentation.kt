package com.brivirel.flight.tracker.ui.fragments.map.flights.model.data

import com.brivirel.flight.tracker.data.model.Airport

/**
 * Represents the data needed to display an airport on a map
 */
data class AirportRepresentation(
    override val id: String,
    override var pin: Pin?,
    val airport: Airport
) : MapRepresentation(id, pin)
