/*
 * Stores airline fleet summaries and reads one back, joined with the airline's full name and IATA
 * code from airline_table.
 */
package com.brivirel.flight.tracker.storage.db.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.brivirel.flight.tracker.storage.db.model.AirlineFleetData
import com.brivirel.flight.tracker.storage.db.model.dbo.AirlineFleetDbo

@Dao
interface AirlineFleetDao {

    @Query("""SELECT af.id, af.airlineIcao, af.aircraftCount, af.numberOfModels, af.year,
            af.avgAge, af.totalUsd, af.avgEconPassengers, af.avgBcPassengers,
            af.avgFcPassengers, af.avgJcPassengers, af.totalPassengers, ai.FullName as airlineFullName, 
            ai.Iata as airlineIata FROM airline_fleet_table af
            INNER JOIN airline_table ai on af.airlineIcao = ai.ICAO
            WHERE 1 = 1 AND af.id = :id
            LIMIT 1""")
    /**
     * LIMIT 1 means the list holds at most one element. The INNER JOIN drops the fleet row when
     * airline_table has no ICAO matching its airlineIcao, and the list is then empty.
     */
    suspend fun findAirlineFleet(id: Long): List<AirlineFleetData>

    /**
     * IGNORE makes this return -1 instead of a row id when a conflicting row already exists.
     */
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    suspend fun insertAirlineFleet(airlineFleetDbo: AirlineFleetDbo): Long
}
