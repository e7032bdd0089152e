/*
 * Keeps the favorite airport rows and their order, which AirportDao joins against. maxOrder
 * returns the highest order so far and is null when there are no favorites. insert returns -1 when
 * the airport already has a row, and delete does nothing for an unknown ICAO.
 */
package com.brivirel.flight.tracker.storage.db.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.brivirel.flight.tracker.storage.db.model.dbo.FavoriteAirportDbo

@Dao
interface FavoriteAirportDao {

    @Query("SELECT * FROM favorite_airport_table WHERE airportIcao = :airportIcao LIMIT 1")
    suspend fun findFavoriteAirport(airportIcao: String): FavoriteAirportDbo?

    @Insert(onConflict = OnConflictStrategy.IGNORE)
    suspend fun insert(airport: FavoriteAirportDbo): Long

    @Query("DELETE FROM favorite_airport_table WHERE airportIcao = :airportIcao")
    suspend fun delete(airportIcao: String)

    @Query("SELECT MAX(`order`) FROM favorite_airport_table")
    suspend fun maxOrder(): Int?
}
