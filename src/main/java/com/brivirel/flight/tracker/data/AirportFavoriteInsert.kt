package com.brivirel.flight.tracker.data

import com.brivirel.flight.tracker.storage.db.model.dbo.FavoriteAirportDbo

/**
 * Adds the airport to favorites unless a favorite record for it already exists.
 * @param airportIcao ICAO code of the airport.
 */
private suspend fun DataManagerAbs.insertAirportFavorite(airportIcao: String, order: Int?): Any {
    // An existing record is returned unchanged; the given order is ignored.
    database.getFavoriteAirportDao().findFavoriteAirport(airportIcao)?.let { return it }
    if (order != null) {
        database.getFavoriteAirportDao().insert(
            FavoriteAirportDbo(
                airportIcao = airportIcao,
                isFavorite = true,
                order = order
            )
        )
        return order
    } else {
        // With no favorites, maxOrder is null, so the first gets order 0; otherwise a max of 4
        // gives 5.
        val maxOrder = database.getFavoriteAirportDao().maxOrder() ?: -1
        // This branch returns insert's result, not the computed order.
        return database.getFavoriteAirportDao().insert(
            FavoriteAirportDbo(
                airportIcao = airportIcao,
                isFavorite = true,
                order = maxOrder + 1
            )
        )
    }
}
