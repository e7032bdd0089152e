/*
 * Room data access for pollutant rows, looked up, deleted and replaced per list of location ids.
 */
package com.brivirel.weatherlive.core.db.aqi

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Transaction
import androidx.room.Query

@Dao
abstract class AqiPollutantDataStore {

    @Insert
    abstract suspend fun insertItems(items: List<AqiPollutantData>)

    @Query("SELECT * FROM aqi_pollutant WHERE location_id IN (:locationIds)")
    abstract suspend fun loadItems(locationIds: List<String>): List<AqiPollutantData>

    @Query("DELETE FROM aqi_pollutant WHERE location_id IN (:locationIds)")
    abstract suspend fun deleteItems(locationIds: List<String>)

    /**
     * Delete-then-insert in one transaction swaps the pollutant set for the listed locations as a
     * single change. Passing an empty otherItems leaves those locations with no pollutant rows.
     */
    @Transaction
    open suspend fun replaceItems(locationIds: List<String>, otherItems: List<AqiPollutantData>) {
        deleteItems(locationIds)
        insertItems(otherItems)
    }
}
