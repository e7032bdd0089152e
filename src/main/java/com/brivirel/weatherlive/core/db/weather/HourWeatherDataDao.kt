/*
 * Reads, writes and prunes the hour rows of a Room table, selecting them by location and time.
 * updateHours pairs the delete and the insert in one transaction, so a failed insert also rolls
 * back the delete.
 */
package com.brivirel.weatherlive.core.db.weather

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import java.util.Date

@Dao
abstract class HourWeatherDataDao {

    /**
     * Read hours forecast for specified [locationIds] from stored [timestamp] and next 16 hours.
     */
    @Query("SELECT * FROM HourWeatherData WHERE locationId IN (:locationIds) AND time BETWEEN :timestamp AND DATETIME(:timestamp, '+16 hours') ORDER BY locationId, time")
    abstract suspend fun read(timestamp: Date, locationIds: List<String>): List<HourWeatherData>

    /**
     * REPLACE only applies when a row carries an existing nonzero id. Rows with id 0 always get
     * new ids.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract suspend fun insertAll(hours: List<HourWeatherData>)

    @Query("DELETE FROM HourWeatherData WHERE locationId = :locationId")
    abstract suspend fun delete(locationId: String)

    @Query("DELETE FROM HourWeatherData WHERE locationId IN (:locationIds)")
    abstract suspend fun delete(locationIds: List<String>)

    /**
     * Applies to every location. Rows stamped exactly at time are kept.
     */
    @Query("DELETE FROM HourWeatherData WHERE time < :time")
    abstract suspend fun deleteLessThanTime(time: Date)

    /**
     * Delete hours forecast for specified [locationIds] and insert [hours].
     */
    @Transaction
    open suspend fun updateHours(locationIds: List<String>, hours: List<HourWeatherData>) {
        delete(locationIds)
        // Hours whose locationId is missing from locationIds are still inserted, without any prior
        // delete.
        insertAll(hours)
    }
}
