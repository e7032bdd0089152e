package com.brivirel.flight.tracker.data

import androidx.room.withTransaction
import kotlinx.coroutines.CoroutineScope

internal suspend fun CoroutineScope.SaveFavoriteAirportCoroutine(
    repository: FlightRepository,
    isFavorite: Boolean,
    airportIcao: String,
    order: Int?
) {
    val transaction: suspend () -> Unit = {
        AddFavoriteAirportTransaction(repository, airportIcao, this, order)
    }

    // A favourite runs the lookup and insert as one Room transaction; otherwise the key's row is
    // removed.
    if (isFavorite) {
        repository.database.withTransaction(transaction)
    } else {
        repository.database.getFavoriteAirportDao().deleteByKey(airportIcao)
    }
}
