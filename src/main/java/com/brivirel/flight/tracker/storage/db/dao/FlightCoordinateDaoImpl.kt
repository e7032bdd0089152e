/*
 * Inserts flight coordinate rows through FlightCoordinateInsertAdapter, running every write on a
 * Room connection.
 */
package com.brivirel.flight.tracker.storage.db.dao

import androidx.room.RoomDatabase
import androidx.room.util.performSuspending
import com.brivirel.flight.tracker.storage.db.model.dbo.FlightCoordinateDbo
import kotlin.reflect.KClass

internal class FlightCoordinateDaoImpl(
    private val db: RoomDatabase,
) : ItemListDao {

    private val insertAdapter = FlightCoordinateInsertAdapter()

    /**
     * Runs as a writable transaction, so if any row throws, the whole list is rolled back. An
     * empty list writes nothing.
     */
    override suspend fun insertAll(premiumData: List<FlightCoordinateDbo>): Unit = performSuspending(db, false, true) { _connection ->
        insertAdapter.insert(_connection, premiumData)
    }

    companion object {
        fun getRequiredConverters(): List<KClass<*>> = emptyList()
    }
}
