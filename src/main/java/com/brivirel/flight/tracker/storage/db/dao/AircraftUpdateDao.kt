package com.brivirel.flight.tracker.storage.db.dao

/**
 * Bulk updates of a reference table (the generated AirlineDao implements it for `airline`):
 * rows are marked pending, written again, and the ones left pending are removed.
 */
interface AircraftUpdateDao<T> {

    suspend fun insert(items: List<T>): LongArray

    suspend fun update(items: List<T>): Int

    suspend fun setPendingUpdate(pendingUpdate: Boolean)

    suspend fun deletePending(pendingUpdate: Boolean)

    // Updates the rows that exist, then inserts the rest; insert ignores rows already present.
    suspend fun transaction(items: List<T>) {
        update(items)
        insert(items)
    }

    suspend fun findByIata(iata: String): T?

    suspend fun findByIcao(icao: String): T?
}
