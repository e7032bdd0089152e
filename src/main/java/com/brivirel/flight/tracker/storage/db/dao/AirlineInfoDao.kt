/*
 * Caches one airline info row per ICAO code. findAirlineInfo returns null when no row exists, and
 * insertAirlineInfo keeps any existing row, returning -1 in that case instead of a new row id.
 */
package com.brivirel.flight.tracker.storage.db.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.brivirel.flight.tracker.storage.db.model.dbo.AirlineInfoDbo

@Dao
interface AirlineInfoDao {

    @Query("SELECT * FROM airline_info_table WHERE 1=1 AND airlineIcao = :icao LIMIT 1")
    suspend fun findAirlineInfo(icao: String): AirlineInfoDbo?

    @Insert(onConflict = OnConflictStrategy.IGNORE)
    suspend fun insertAirlineInfo(airlineInfoDbo: AirlineInfoDbo): Long
}
