/*
 * Keeps daily weather rows per location in Room. It replaces the rows of a group of locations in
 * one transaction, reads rows timed at or after a given moment, and prunes old days.
 */
package com.brivirel.weatherlive.core.db.weather

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import java.util.Date

@Dao
abstract class DayWeatherDataDao {

    /**
     * Delete and insert run in one transaction, so a failed insert leaves the previous rows in
     * place.
     */
    @Transaction
    open suspend fun updateDayWeather(locationIds: List<String>, days: List<DayWeatherData>) {
        delete(locationIds)
        insertAll(days)
    }

    @Query("DELETE FROM DayWeatherData WHERE locationId IN (:locationIds)")
    abstract suspend fun delete(locationIds: List<String>)

    @Query("DELETE FROM DayWeatherData WHERE locationId = :locationId")
    abstract suspend fun delete(locationId: String)

    @Query("SELECT * FROM DayWeatherData WHERE time >= :timestamp AND locationId IN (:locationIds)")
    abstract suspend fun read(timestamp: Date, locationIds: List<String>): List<DayWeatherData>

    /**
     * This returns a single row, so when several days match, Room gives back only the first row
     * and null when none match.
     */
    @Query("SELECT * FROM DayWeatherData WHERE time >= :timestamp AND locationId = :locationId")
    abstract suspend fun read(timestamp: Date, locationId: String): DayWeatherData?

    @Query("DELETE FROM DayWeatherData WHERE time <= :time")
    abstract suspend fun deleteLessThanTime(time: Date)

    @Insert(onConflict = OnConflictStrategy.IGNORE)
    abstract suspend fun insertAll(days: List<DayWeatherData>)
}
