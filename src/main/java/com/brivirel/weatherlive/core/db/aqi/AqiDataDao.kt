/*
 * Room data-access object for the aqi_data table, whose rows are read and removed by location_id.
 * updateAqi swaps out the rows for a set of locations by deleting them and inserting the fresh
 * list in one transaction.
 */
package com.brivirel.weatherlive.core.db.aqi

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction

@Dao
abstract class AqiDataDao {

    @Query("SELECT * FROM aqi_data")
    abstract suspend fun readAll(): List<AqiData>

    @Query("SELECT * FROM aqi_data where location_id in (:locationIds)")
    abstract suspend fun readByLocationIds(locationIds: List<String>): List<AqiData>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract suspend fun insertAll(aqi: List<AqiData>)

    @Query("DELETE FROM aqi_data where location_id = :locationId")
    abstract suspend fun delete(locationId: String)

    @Query("DELETE FROM aqi_data where location_id in (:locationIds)")
    abstract suspend fun delete(locationIds: List<String>)

    @Transaction
    open suspend fun updateAqi(locationIds: List<String>, aqi: List<AqiData>) {
        // Deleting first drops rows for these locations that the new list leaves out; if the
        // insert fails, the delete is rolled back.
        delete(locationIds)
        insertAll(aqi)
    }
}
