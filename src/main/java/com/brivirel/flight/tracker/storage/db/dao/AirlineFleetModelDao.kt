/*
 * Stores the per-model rows of an airline fleet and lists every row whose fleetDataId equals the
 * given id.
 */
package com.brivirel.flight.tracker.storage.db.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.brivirel.flight.tracker.storage.db.model.dbo.AirlineFleetModelDbo

@Dao
interface AirlineFleetModelDao {

    @Query("SELECT * FROM airline_fleet_model_table WHERE 1 = 1 AND fleetDataId = :id")
    suspend fun findModels(id: Long): List<AirlineFleetModelDbo>

    /**
     * ABORT makes a conflicting insert throw, unlike the IGNORE inserts of the other airline
     * tables, which skip the row.
     */
    @Insert(onConflict = OnConflictStrategy.ABORT)
    suspend fun insertAirlineFleetModel(airlineFleetModelDbo: AirlineFleetModelDbo)
}
