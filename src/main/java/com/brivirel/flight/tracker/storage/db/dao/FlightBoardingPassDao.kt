/*
 * Stores a boarding pass per flight and reads it either once or as a stream.
 */
package com.brivirel.flight.tracker.storage.db.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.brivirel.flight.tracker.storage.db.model.dbo.FlightBoardingPassDbo
import kotlinx.coroutines.flow.Flow

@Dao
interface FlightBoardingPassDao {

    /**
     * REPLACE overwrites a stored pass that has the same key.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertFlightBoardingPass(boardingPassDbo: FlightBoardingPassDbo)

    @Query(
        """SELECT * FROM flight_boarding_pass_table
        WHERE 1 = 1
        AND flightId = :flightId
        LIMIT 1"""
    )
    suspend fun findFlightBoardingPassByFlightIdAsync(flightId: String): FlightBoardingPassDbo?

    @Query(
        """SELECT * FROM flight_boarding_pass_table
        WHERE 1 = 1
        AND flightId = :flightId
        LIMIT 1"""
    )
    /**
     * Runs the same query as the suspend variant. The Flow emits null while no pass exists and
     * re-emits when the table changes.
     */
    fun findFlightBoardingPassByFlightId(flightId: String): Flow<FlightBoardingPassDbo?>

    /**
     * Room deletes by the entity's primary key, so the other fields need not match.
     */
    @Delete
    suspend fun deleteFlightBoardingPass(boardingPassDbo: FlightBoardingPassDbo)

}
