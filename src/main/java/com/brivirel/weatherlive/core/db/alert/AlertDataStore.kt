/*
 * Room data access for alert rows, loaded, deleted and replaced in bulk by a list of location ids.
 */
package com.brivirel.weatherlive.core.db.alert

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Transaction
import androidx.room.Query

@Dao
abstract class AlertDataStore {

    @Insert
    abstract suspend fun insertItems(items: List<AlertData>)

    @Query("SELECT * FROM alerts WHERE location_id IN (:locationIds)")
    abstract suspend fun loadItems(locationIds: List<String>): List<AlertData>

    @Query("DELETE FROM alerts WHERE location_id IN (:locationIds)")
    abstract suspend fun deleteItems(locationIds: List<String>)

    /**
     * The delete and the insert run in one transaction, so readers never see the old alerts gone
     * while the new ones are still missing. Deleting first keeps the new rows from being removed.
     * With an empty otherItems the listed locations are simply cleared.
     */
    @Transaction
    open suspend fun replaceItems(locationIds: List<String>, otherItems: List<AlertData>) {
        deleteItems(locationIds)
        insertItems(otherItems)
    }
}
