/*
 * Stores the aircraft row of a flight, keeping any existing conflicting row on insert, and deletes
 * every aircraft row for a given flight id.
 */
package com.brivirel.flight.tracker.storage.db.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.brivirel.flight.tracker.storage.db.model.dbo.FlightAircraftDbo

@Dao
interface FlightAircraftDao {
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    suspend fun insertFlightAircraft(aircraftDbo: FlightAircraftDbo)

    @Query("DELETE FROM flight_aircraft_table WHERE flightId = :flightId")
    suspend fun deleteFlightAircraftByFlightId(flightId: String)
}
