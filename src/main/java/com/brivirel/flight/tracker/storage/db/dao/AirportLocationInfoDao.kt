/*
 * Holds the per-airport location row that FlightDao joins to get departure and arrival
 * coordinates. The insert uses REPLACE, so writing an ICAO that already has a row overwrites it.
 */
package com.brivirel.flight.tracker.storage.db.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.brivirel.flight.tracker.storage.db.model.dbo.AirportLocationInfoDbo

@Dao
interface AirportLocationInfoDao {

    @Query("SELECT * FROM airport_location_info_table WHERE 1=1 AND airportIcao = :icao LIMIT 1")
    suspend fun readByIcao(icao: String): AirportLocationInfoDbo?

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(airportLocationInfo: AirportLocationInfoDbo)
}
