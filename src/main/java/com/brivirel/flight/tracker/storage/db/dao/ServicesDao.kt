/*
 * Stores a flight's services row, leaving an existing conflicting row in place, and deletes every
 * services row for a given flight id.
 */
package com.brivirel.flight.tracker.storage.db.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.brivirel.flight.tracker.storage.db.model.dbo.ServicesDbo

@Dao
interface ServicesDao {

    @Insert(onConflict = OnConflictStrategy.IGNORE)
    suspend fun insertServices(servicesDbo: ServicesDbo)


    @Query("DELETE FROM services_table WHERE flightId = :flightId")
    suspend fun deleteServiceByFlightId(flightId: String)
}
