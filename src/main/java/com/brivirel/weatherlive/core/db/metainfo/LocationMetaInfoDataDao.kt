/*
 * Room DAO for per-location meta info keyed by location id. It covers reads, whole-row inserts
 * that replace on conflict, bulk updates of the weather and AQI fetch times and the data locale,
 * and deletes. MIN and MAX queries return the oldest or newest fetch time across a set of
 * locations. The UPDATE queries only change rows that already exist, so a location's meta row must
 * be inserted before its times or locale can be set.
 */
package com.brivirel.weatherlive.core.db.metainfo

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

import com.brivirel.weatherlive.core.db.common.LocaleData

import java.util.Date

@Dao
abstract class LocationMetaInfoDataDao {

    /**
     * Returns null when no meta row exists for the id.
     */
    @Query("SELECT * FROM $TABLE_LOCATION_META_INFO WHERE $LOCATION_ID = :locationId")
    abstract suspend fun read(locationId: String): LocationMetaInfoData?

    @Query("SELECT * FROM $TABLE_LOCATION_META_INFO WHERE $LOCATION_ID IN (:locationIds)")
    abstract suspend fun read(locationIds: List<String>): List<LocationMetaInfoData>

    @Query("SELECT * FROM $TABLE_LOCATION_META_INFO")
    abstract suspend fun readAll(): List<LocationMetaInfoData>

    /**
     * REPLACE removes the conflicting row and inserts the new one, so every column is overwritten,
     * not merged.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract suspend fun insertAll(locationMetaInfo: Array<LocationMetaInfoData>)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract suspend fun insertAll(locationMetaInfo: List<LocationMetaInfoData>)

    /**
     * Ids without a stored meta row are silently skipped.
     */
    @Query("UPDATE $TABLE_LOCATION_META_INFO SET $LAST_FEED_UPDATE_TIME = :timestamp WHERE $LOCATION_ID IN (:locationIds)")
    abstract suspend fun updateFetchTime(timestamp: Date, locationIds: List<String>)

    @Query("UPDATE $TABLE_LOCATION_META_INFO SET $LAST_AQI_FEED_UPDATE_TIME = :timestamp WHERE $LOCATION_ID IN (:locationIds)")
    abstract suspend fun updateAqiFetchTime(timestamp: Date, locationIds: List<String>)

    @Query("UPDATE $TABLE_LOCATION_META_INFO SET $WEATHER_DATA_LOCALE = :locale WHERE $LOCATION_ID IN (:locationIds)")
    abstract suspend fun updateWeatherDataLocale(locale: LocaleData, locationIds: List<String>)

    @Query("DELETE FROM $TABLE_LOCATION_META_INFO WHERE $LOCATION_ID = :locationId")
    abstract suspend fun delete(locationId: String)

    @Query("DELETE FROM $TABLE_LOCATION_META_INFO WHERE $LOCATION_ID IN (:locationIds)")
    abstract suspend fun delete(locationIds: List<String>)

    /**
     * Gives the most out-of-date fetch among the ids. For stored times 10:00 and 12:00 the result
     * is 10:00.
     */
    @Query("SELECT MIN($LAST_FEED_UPDATE_TIME) FROM $TABLE_LOCATION_META_INFO WHERE $LOCATION_ID IN (:locationIds)")
    abstract suspend fun oldestFeedUpdateTime(locationIds: List<String>): Date

    /**
     * Same rule as the weather fetch time, applied to the separate AQI fetch column.
     */
    @Query("SELECT MIN($LAST_AQI_FEED_UPDATE_TIME) FROM $TABLE_LOCATION_META_INFO WHERE $LOCATION_ID IN (:locationIds)")
    abstract suspend fun oldestAqiFeedUpdateTime(locationIds: List<String>): Date

    /**
     * Latest weather fetch over every stored location, ignoring any id filter.
     */
    @Query("SELECT MAX($LAST_FEED_UPDATE_TIME) FROM $TABLE_LOCATION_META_INFO")
    abstract suspend fun lastFeedUpdateTime(): Date
}
