/*
 * Stores sea tide rows per location in Room. updateSeaTides replaces the rows of a set of
 * locations in one step, and read returns rows whose time is at or after the given moment.
 */
package com.brivirel.weatherlive.core.db.seatide

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import java.util.Date

@Dao
abstract class SeaTideDataDao {

    @Transaction
    open suspend fun updateSeaTides(locationIds: List<String>, seaTides: List<SeaTideData>) {
        // The old rows are cleared first because insertAll ignores conflicts, so any existing row
        // for these locations that shares a key would otherwise stay and the new row would be
        // dropped.
        delete(locationIds)
        insertAll(seaTides)
    }

    @Query("DELETE FROM SeaTideData WHERE locationId IN (:locationIds)")
    abstract suspend fun delete(locationIds: List<String>)

    @Query("SELECT * FROM SeaTideData WHERE time >= :timestamp AND locationId IN (:locationIds)")
    abstract suspend fun read(timestamp: Date, locationIds: List<String>): List<SeaTideData>

    @Query("DELETE FROM SeaTideData WHERE locationId = :locationId")
    abstract suspend fun delete(locationId: String)

    @Query("SELECT * FROM SeaTideData")
    abstract suspend fun readAll(): List<SeaTideData>

    @Insert(onConflict = OnConflictStrategy.IGNORE)
    abstract suspend fun insertAll(seaTides: List<SeaTideData>)
}
