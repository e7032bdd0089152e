/*
 * Stores the action rows of a flight and removes all of them by flight id; inserts skip rows that
 * conflict with existing ones rather than replacing them.
 */
package com.brivirel.flight.tracker.storage.db.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.brivirel.flight.tracker.storage.db.model.dbo.FlightActionDbo

@Dao
interface FlightActionsDao {
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    suspend fun insertFlightActions(actionsDbo: List<FlightActionDbo>)


    @Query("DELETE FROM flight_action WHERE flight_id = :flightId")
    suspend fun deleteFlightActionsByFlightId(flightId: String)
}
