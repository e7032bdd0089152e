/*
 * Room data-access object for the aqi_pollutant_data table, laid out like the aqi_data one.
 * updatePollutant refreshes the pollutant rows for a set of locations with a delete and then an
 * insert inside a single transaction.
 */
package com.brivirel.weatherlive.core.db.aqi

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction

@Dao
abstract class AqiPollutantDataDao {

    @Query("SELECT * FROM aqi_pollutant_data")
    abstract suspend fun readAll(): List<AqiPollutantData>

    @Query("SELECT * FROM aqi_pollutant_data where location_id in (:locationIds)")
    abstract suspend fun readByLocationIds(locationIds: List<String>): List<AqiPollutantData>

    /**
     * A row that clashes on a unique key overwrites the stored row instead of failing.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract suspend fun insertAll(aqi: List<AqiPollutantData>)

    @Query("DELETE FROM aqi_pollutant_data where location_id = :locationId")
    abstract suspend fun delete(locationId: String)

    @Query("DELETE FROM aqi_pollutant_data where location_id in (:locationIds)")
    abstract suspend fun delete(locationIds: List<String>)

    @Transaction
    open suspend fun updatePollutant(locationIds: List<String>, pollutant: List<AqiPollutantData>) {
        // Without this delete, old pollutant rows for a location would remain whenever the new
        // list omits them.
        delete(locationIds)
        insertAll(pollutant)
    }
}
