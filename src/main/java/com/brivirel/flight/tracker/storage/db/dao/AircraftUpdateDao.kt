package com.brivirel.flight.tracker.storage.db.dao

import com.brivirel.flight.tracker.storage.db.model.AircraftUpdateCounts
import com.brivirel.flight.tracker.storage.db.model.dbo.FlightAircraftDbo

interface AircraftUpdateDao {

    suspend fun insertAll(aircraft: List<FlightAircraftDbo>): LongArray

    suspend fun deleteAll(aircraft: List<FlightAircraftDbo>): Int

    // Deletes the given rows first, then inserts them again, and reports both counts.
    suspend fun replaceAll(aircraft: List<FlightAircraftDbo>): AircraftUpdateCounts {
        val deletedCount = deleteAll(aircraft)
        val insertedIds = insertAll(aircraft)
        // The inserted count is the length of the id array from insertAll, not a fresh count of
        // rows in the table.
        return AircraftUpdateCounts(deletedCount, insertedIds.size)
    }

    suspend fun startUpdate(pending: Boolean = true)

    suspend fun finishUpdate(pending: Boolean = true)

    suspend fun deleteByFlight(flightId: String)

    suspend fun findByFlight(flightId: String): List<FlightAircraftDbo>
}
