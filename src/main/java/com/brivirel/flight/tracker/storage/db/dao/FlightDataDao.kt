/*
 * Stores a flight's data row, keeping any existing conflicting row on insert, and deletes every
 * data row linked to a flight id.
 */
package com.brivirel.flight.tracker.storage.db.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.brivirel.flight.tracker.storage.db.model.dbo.FlightDataDbo

@Dao
interface FlightDataDao {
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    suspend fun insertFlightData(flightDataDbo: FlightDataDbo)


    @Query("DELETE FROM flight_data_table WHERE flightId = :flightId")
    suspend fun deleteFlightDataByFlightId(flightId: String)
}
