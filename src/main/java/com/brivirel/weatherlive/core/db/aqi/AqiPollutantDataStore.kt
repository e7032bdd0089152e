package com.brivirel.weatherlive.core.db.aqi

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.Transaction
import androidx.room.Update

@Dao
abstract class AqiPollutantDataStore {

    @Insert
    abstract suspend fun insertItems(items: List<AqiPollutantData>)

    @Update
    abstract suspend fun updateItems(items: List<AqiPollutantData>)

    @Delete
    abstract suspend fun deleteItems(item: List<AqiPollutantData>)

    /**
     * Deleting and inserting in one transaction means a failure in either step leaves the stored
     * pollutant rows unchanged.
     */
    @Transaction
    open suspend fun replaceItems(items: List<AqiPollutantData>, otherItems: List<AqiPollutantData>) {
        deleteItems(items)
        insertItems(otherItems)
    }
}
