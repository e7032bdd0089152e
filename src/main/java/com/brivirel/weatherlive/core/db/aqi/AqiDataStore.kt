/*
 * Room data access for air quality rows, handled per batch of location ids.
 */
package com.brivirel.weatherlive.core.db.aqi

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Transaction
import androidx.room.Query

@Dao
abstract class AqiDataStore {

    @Insert
    abstract suspend fun insertItems(items: List<AqiData>)

    @Query("SELECT * FROM air_quality WHERE location_id IN (:locationIds)")
    abstract suspend fun loadItems(locationIds: List<String>): List<AqiData>

    @Query("DELETE FROM air_quality WHERE location_id IN (:locationIds)")
    abstract suspend fun deleteItems(locationIds: List<String>)

    /**
     * Old rows for the given locations are removed before the new ones are added, both in one
     * transaction, so a failed insert also rolls back the delete. Rows in otherItems for locations
     * not in locationIds are added without removing anything for those locations.
     */
    @Transaction
    open suspend fun replaceItems(locationIds: List<String>, otherItems: List<AqiData>) {
        deleteItems(locationIds)
        insertItems(otherItems)
    }
}
