/*
 * Bundles a FavoriteFlight with its source and optional IATA, airline and aircraft details.
 */
package com.brivirel.flight.tracker.flights.data

data class FavoriteFlightData(
    val favoriteFlight: FavoriteFlight,
    val source: String,
    val iata: String?,
    val airlineCode: String?,
    val aircraftType: String?,
)
