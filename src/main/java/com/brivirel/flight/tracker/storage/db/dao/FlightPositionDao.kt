/*
 * Stores position rows for a flight, skipping an insert that conflicts with a stored row, and
 * deletes every position row for a given flight id.
 */
package com.brivirel.flight.tracker.storage.db.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.brivirel.flight.tracker.storage.db.model.dbo.FlightPositionDbo

@Dao
interface FlightPositionDao {
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    suspend fun insertFlightPosition(positionDbo: FlightPositionDbo)


    @Query("DELETE FROM flight_position_table WHERE flightId = :flightId")
    suspend fun deleteFlightPositionByFlightId(flightId: String)
}
