/*
 * Inserts one seats row per call through SeatsDataInsertAdapter, inside a writable Room
 * transaction.
 */
package com.brivirel.flight.tracker.storage.db.dao

import androidx.room.RoomDatabase
import androidx.room.util.performSuspending
import com.brivirel.flight.tracker.storage.db.model.dbo.SeatsDataDbo
import kotlin.reflect.KClass

internal class SeatsDataDaoImpl(
    private val db: RoomDatabase,
) : ItemDao {

    private val insertAdapter = SeatsDataInsertAdapter()

    /**
     * Because the adapter uses OR REPLACE, inserting a conflicting row overwrites the existing one
     * rather than throwing.
     */
    override suspend fun insert(seatsData: SeatsDataDbo): Unit = performSuspending(db, false, true) { _connection ->
        insertAdapter.insert(_connection, seatsData)
    }

    companion object {
        fun getRequiredConverters(): List<KClass<*>> = emptyList()
    }
}
