package com.brivirel.weatherlive.core.db.aqi

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.Transaction
import androidx.room.Update

@Dao
abstract class AqiDataStore {

    @Insert
    abstract suspend fun insertItems(items: List<AqiData>)

    @Update
    abstract suspend fun updateItems(items: List<AqiData>)

    @Delete
    abstract suspend fun deleteItems(item: List<AqiData>)

    /**
     * Both steps commit together or not at all, so a failed insert keeps the old rows.
     */
    @Transaction
    open suspend fun replaceItems(items: List<AqiData>, otherItems: List<AqiData>) {
        deleteItems(items)
        insertItems(otherItems)
    }
}
