/*
 * Adds or removes an airport favorite: adding runs AirportFavoriteTransaction inside one Room
 * transaction, and removing deletes by ICAO directly.
 */
package com.brivirel.flight.tracker.data

import androidx.room.withTransaction
import kotlinx.coroutines.CoroutineScope

suspend fun DataManagerAbs.makeAirportFavorite(
    scope: CoroutineScope,
    isFavorite: Boolean,
    airportIcao: String,
    order: Int?,
) {
    if (isFavorite) {
        database.withTransaction { AirportFavoriteTransaction(this, airportIcao, scope, order) }
    } else {
        database.favoriteAirportDao.delete(airportIcao)
    }
}
