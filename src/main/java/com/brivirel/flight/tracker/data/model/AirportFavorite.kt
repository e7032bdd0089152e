/*
 * Pairs a favorite airport with its integer order position.
 */
package com.brivirel.flight.tracker.data.model

data class AirportFavorite(
    val airport: Airport,
    val order: Int
)
