/*
 * Stores a flight's seats row, leaving an existing conflicting row in place, and deletes every
 * seats row for a given flight id.
 */
package com.brivirel.flight.tracker.storage.db.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.brivirel.flight.tracker.storage.db.model.dbo.SeatsDataDbo

@Dao
interface SeatsDataDao {
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    suspend fun insertSeatsData(seatsDataDbo: SeatsDataDbo)


    @Query("DELETE FROM seats_data_table WHERE flightId = :flightId")
    suspend fun deleteSeatsDataByFlightId(flightId: String)
}
