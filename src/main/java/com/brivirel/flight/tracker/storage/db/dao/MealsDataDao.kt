/*
 * Stores a flight's meals row, leaving an existing conflicting row in place, and deletes every
 * meals row for a given flight id.
 */
package com.brivirel.flight.tracker.storage.db.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.brivirel.flight.tracker.storage.db.model.dbo.MealsDataDbo

@Dao
interface MealsDataDao {
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    suspend fun insertMealsData(mealsDataDbo: MealsDataDbo)

    @Query("DELETE FROM meals_data_table WHERE flightId = :flightId")
    suspend fun deleteMealsDataByFlightId(flightId: String)
}
