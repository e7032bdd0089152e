/*
 * Manages the airport table: lookups by ICAO code or by a latitude/longitude box, favorite-aware
 * reads joined with favorite_airport_table, and a bulk upsert. It also sets a pending flag in
 * pending_update_table for the 'airports' key. startUpdate and finishUpdate only change an
 * existing row and never create one.
 */
package com.brivirel.flight.tracker.storage.db.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import com.brivirel.flight.tracker.storage.db.model.AirportWithFavoriteInfo
import com.brivirel.flight.tracker.storage.db.model.UpdateOrInsertResult
import com.brivirel.flight.tracker.storage.db.model.dbo.AirportDbo
import kotlinx.coroutines.flow.Flow

@Dao
interface AirportDao {
    @Query("DELETE FROM airport_table WHERE 1=1")
    suspend fun clear()

    @Query("SELECT * FROM airport_table WHERE 1 = 1 AND ICAO = :icao LIMIT 1")
    suspend fun findAirport(icao: String): AirportWithFavoriteInfo?

    @Query(
        """
        SELECT *
                FROM airport_table
                WHERE 1 = 1
                AND ICAO IN (:icaos)
    """
    )
    /**
     * Room expands the array into the IN list. An empty array matches nothing, and codes without a
     * row are simply absent from the result.
     */
    suspend fun findAirports(icaos: Array<String>): List<AirportWithFavoriteInfo>

    @Query(
        """
        SELECT *
                FROM airport_table
                WHERE 1 = 1
                AND "Latitude(DMS)" >= :bottomLeftLat
                AND "Latitude(DMS)" <= :topRightLat
                AND "Longitude(DMS)" >= :bottomLeftLon
                AND "Longitude(DMS)" <= :topRightLon
                LIMIT :limit
    """
    )
    /**
     * Bounds are inclusive and are compared on the DMS columns. For example, lat 40..50, lon
     * -10..5 and limit 100 yield up to 100 airports in no set order. A box with bottomLeftLon
     * above topRightLon matches nothing.
     */
    suspend fun findAirports(
        bottomLeftLat: Double,
        bottomLeftLon: Double,
        topRightLat: Double,
        topRightLon: Double,
        limit: Int
    ): List<AirportWithFavoriteInfo>

    @Insert(onConflict = OnConflictStrategy.IGNORE)
    suspend fun insert(airport: AirportDbo)

    @Query(
        """SELECT airport_table.*, CASE WHEN favorite_airport_table.airportIcao IS NULL THEN 0 ELSE 1 END AS isFavorite, 
        favorite_airport_table.`order` as `order` FROM airport_table
        INNER JOIN favorite_airport_table On favorite_airport_table.airportIcao = airport_table.ICAO
        ORDER BY `order`"""
    )
    /**
     * The INNER JOIN means only favorites are emitted and isFavorite is always 1. The Flow
     * re-emits when either table changes.
     */
    fun findFavoriteAirports(): Flow<List<AirportWithFavoriteInfo>>

    @Query(
        """SELECT airport_table.*, CASE WHEN favorite_airport_table.airportIcao IS NULL THEN 0 ELSE 1 END AS isFavorite,
        favorite_airport_table.`order` as `order`  FROM airport_table 
        LEFT JOIN favorite_airport_table On favorite_airport_table.airportIcao = airport_table.ICAO
        WHERE ICAO = :airportIcao 
        LIMIT 1"""
    )
    /**
     * The LEFT JOIN keeps an airport that is not a favorite, giving isFavorite 0 and a null order.
     * The result is null only when the ICAO is unknown.
     */
    fun findFavoriteAirport(airportIcao: String): AirportWithFavoriteInfo?

    @Update(onConflict = OnConflictStrategy.IGNORE)
    suspend fun update(airport: AirportDbo)

    @Insert(onConflict = OnConflictStrategy.IGNORE)
    suspend fun insert(airports: List<AirportDbo>): LongArray

    @Update(onConflict = OnConflictStrategy.IGNORE)
    suspend fun update(airports: List<AirportDbo>): Int

    /**
     * Existing rows are updated first, then all rows are inserted with IGNORE so only new ones are
     * added. For example, 3 airports with 2 already stored give 2 updated and an insert result of
     * [-1, -1, id], which counts as 1 inserted.
     */
    suspend fun updateOrInsert(airports: List<AirportDbo>): UpdateOrInsertResult {
        val airportsUpdated = update(airports)
        val inserted = insert(airports)
        return UpdateOrInsertResult(airportsUpdated, inserted.count { it != -1L })
    }

    /**
     * Sets pending to 0 only where it equals pendingUpdate, so with the default it clears a set
     * flag and otherwise does nothing.
     */
    @Query("UPDATE pending_update_table SET pending = 0 WHERE \"key\" = 'airports' AND pending = :pendingUpdate")
    suspend fun finishUpdate(pendingUpdate: Boolean = true)

    /**
     * With the default, this sets the flag only when it is not already 1.
     */
    @Query("UPDATE pending_update_table SET pending = 1 WHERE \"key\" = 'airports' AND pending <> :pendingUpdate")
    suspend fun startUpdate(pendingUpdate: Boolean = true)
}
