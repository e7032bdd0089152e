package com.brivirel.flight.tracker.data

import com.brivirel.flight.tracker.storage.db.model.dbo.FavoriteAirportDbo
import kotlinx.coroutines.CoroutineScope

internal suspend fun AddFavoriteAirportTransaction(
    repository: FlightRepository,
    airportIcao: String,
    scope: CoroutineScope,
    order: Int?
): Unit {
    val summaryModelDao = repository.database.getFavoriteAirportDao()

    // An existing entry keeps its number, even when an explicit order is passed.
    if (summaryModelDao.getByKey(airportIcao) != null) {
        // Entry already exists, nothing to do
    } else if (order != null) {
        // Number to insert is specified explicitly
        summaryModelDao.insert(
            FavoriteAirportDbo(
                isFavorite = true,
                airportIcao = airportIcao,
                order = order
            )
        )
    } else {
        // No entry yet, insert a new one with the next number in the sequence.
        // Get the last used number
        val lastNumber = summaryModelDao.maxOrder() as Int?
        // With no previous number the sequence starts at 0; a previous 4 gives 5.
        val nextNumber = lastNumber?.plus(1) ?: 0

        // Then increment it and insert the item with the incremented number.
        summaryModelDao.insert(
            FavoriteAirportDbo(
                isFavorite = true,
                airportIcao = airportIcao,
                order = nextNumber
            )
        )
    }
}
