package com.brivirel.flight.tracker.data

import androidx.room.withTransaction
import kotlinx.coroutines.CoroutineScope

internal suspend fun CoroutineScope.SaveFlightCoroutine(
    repository: FlightRepository,
    isRestoring: Boolean,
    name: String,
    count: Int?
) {
    val transaction: suspend () -> Unit = {
        FlightCountTransaction(repository, name, this, count)
    }

    // Restoring runs the lookup and insert as one Room transaction; otherwise the key's row is
    // removed.
    if (isRestoring) {
        repository.database.withTransaction(transaction)
    } else {
        repository.database.getSummaryDao().deleteByKey(name)
    }
}
