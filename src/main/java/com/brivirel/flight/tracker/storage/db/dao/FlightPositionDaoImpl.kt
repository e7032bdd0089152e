/*
 * Writes one flight position row per call through FlightPositionInsertAdapter.
 */
package com.brivirel.flight.tracker.storage.db.dao

import androidx.room.RoomDatabase
import androidx.room.util.performSuspending
import com.brivirel.flight.tracker.storage.db.model.dbo.FlightPositionDbo
import kotlin.reflect.KClass

internal class FlightPositionDaoImpl(
    private val db: RoomDatabase,
) : AlertDao {

    private val insertAdapter = FlightPositionInsertAdapter()

    /**
     * The insert runs on a writable connection inside a transaction. A conflict under the
     * adapter's OR ABORT rule surfaces as an exception from this suspend call.
     */
    override suspend fun insert(flightPosition: FlightPositionDbo): Unit = performSuspending(db, false, true) { _connection ->
        insertAdapter.insert(_connection, flightPosition)
    }

    companion object {
        fun getRequiredConverters(): List<KClass<*>> = emptyList()
    }
}
