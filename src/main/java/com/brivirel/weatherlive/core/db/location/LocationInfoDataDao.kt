/*
 * Room DAO for the location table. It reads rows by one id, by a list of ids or all at once, and
 * writes rows with insert calls that ignore conflicts and update calls that replace.
 * insertOrUpdateAll chains those two calls, in that order, to give an upsert. The delete queries
 * prune by id, by exclusion, or by joining against the weather meta table's feed update times.
 */
package com.brivirel.weatherlive.core.db.location

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update

import java.util.Date

@Dao
abstract class LocationInfoDataDao {

    @Query("SELECT * FROM $TABLE_LOCATION WHERE $COLUMN_ID = :locationId")
    abstract suspend fun read(locationId: String): LocationInfoData

    @Query("SELECT * FROM $TABLE_LOCATION WHERE $COLUMN_ID IN (:locationIds)")
    abstract suspend fun read(locationIds: List<String>): List<LocationInfoData>

    @Query("SELECT * FROM $TABLE_LOCATION")
    abstract suspend fun readAll(): List<LocationInfoData>

    /**
     * On a duplicate id the new row is skipped and the stored row stays as it was.
     */
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    abstract suspend fun insertAll(vararg locations: LocationInfoData)

    @Insert(onConflict = OnConflictStrategy.IGNORE)
    abstract suspend fun insertAll(locations: List<LocationInfoData>)

    /**
     * Updates match rows by primary key, so entries whose id is not yet stored change nothing.
     */
    @Update(onConflict = OnConflictStrategy.REPLACE)
    abstract suspend fun updateAll(vararg locations: LocationInfoData)

    @Update(onConflict = OnConflictStrategy.REPLACE)
    abstract suspend fun updateAll(locations: List<LocationInfoData>)

    // Inserts rows that are new, then updates all of them so existing rows get the fresh values
    open suspend fun insertOrUpdateAll(locations: Array<LocationInfoData>) {
        // Insert must run first: an update alone finds no row for a new id, so new locations would
        // never be written.
        insertAll(*locations)
        updateAll(*locations)
    }

    open suspend fun insertOrUpdateAll(locations: List<LocationInfoData>) {
        insertAll(locations)
        updateAll(locations)
    }

    @Query("UPDATE $TABLE_LOCATION SET $COLUMN_GMT_OFFSET=:gmtOffset WHERE $COLUMN_ID=:locationId")
    abstract suspend fun updateGmtOffset(locationId: String, gmtOffset: Long)

    @Query("DELETE FROM $TABLE_LOCATION")
    abstract suspend fun deleteAll()

    @Query("DELETE FROM $TABLE_LOCATION WHERE $COLUMN_ID = :locationId")
    abstract suspend fun delete(locationId: String)

    @Query("DELETE FROM $TABLE_LOCATION WHERE $COLUMN_ID IN (:locationIds)")
    abstract suspend fun delete(locationIds: List<String>)

    /**
     * SQLite treats NOT IN () as true, so an empty list deletes every location.
     */
    @Query("DELETE FROM $TABLE_LOCATION WHERE $COLUMN_ID NOT IN (:locationIds)")
    abstract suspend fun deleteNotIn(locationIds: List<String>)

    /**
     * True only for a stored row with this id whose need-load flag is 1. A missing id gives false.
     */
    @Query("SELECT EXISTS (SELECT * FROM $TABLE_LOCATION WHERE $COLUMN_ID = :locationId AND $COLUMN_IS_NEED_LOAD_DATA = 1 LIMIT 1)")
    abstract suspend fun haveLocationData(locationId: String): Boolean

    /**
     * A location survives only if the weather meta table holds its id with a feed time at or after
     * the timestamp. With timestamp 10:00, a location last fed at 09:59 or with no meta row is
     * deleted.
     */
    @Query("DELETE FROM $TABLE_LOCATION WHERE $COLUMN_ID NOT IN (SELECT $COLUMN_LOCATION_ID FROM $TABLE_WEATHER_DATA_META WHERE $COLUMN_LAST_FEED_UPDATE_TIME >= :timestamp)")
    abstract suspend fun deleteWithoutActualWeatherData(timestamp: Date)
}
