package com.brivirel.flight.tracker.storage.db.dao

import com.brivirel.flight.tracker.storage.db.model.UpdateOrInsertResult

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

    // Marks every stored row; rows the update does not write again stay marked.
    suspend fun startUpdate() = setPendingUpdate(true)

    // Drops the rows still marked, those the update did not bring.
    suspend fun finishUpdate() = deletePending(true)

    // Updates the rows that exist, then inserts the rest, counting both.
    suspend fun replaceAll(items: List<T>): UpdateOrInsertResult =
        UpdateOrInsertResult(updated = update(items), inserted = insert(items).count { it != -1L })

    suspend fun findByIata(iata: String): T?

    suspend fun findByIcao(icao: String): T?
}
