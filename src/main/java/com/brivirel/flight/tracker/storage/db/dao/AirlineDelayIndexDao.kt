/*
 * Reads and stores one delay-index row per airline ICAO code and type; the lookup returns null
 * when no row matches, and an insert leaves any existing row with the same key untouched.
 */
package com.brivirel.flight.tracker.storage.db.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.brivirel.flight.tracker.storage.db.model.dbo.AirlineDelayIndexDbo

@Dao
interface AirlineDelayIndexDao {

    @Query("SELECT * FROM airline_delay_index_table WHERE 1=1 AND airlineIcao = :icao AND type = :type LIMIT 1")
    suspend fun findAirlineDelayIndex(icao: String, type: String): AirlineDelayIndexDbo?

    @Insert(onConflict = OnConflictStrategy.IGNORE)
    suspend fun insertAirlineDelayIndex(airlineDelayIndexDbo: AirlineDelayIndexDbo)
}
