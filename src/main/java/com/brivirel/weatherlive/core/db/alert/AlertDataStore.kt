package com.brivirel.weatherlive.core.db.alert

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.Transaction
import androidx.room.Update

@Dao
abstract class AlertDataStore {

    @Insert
    abstract suspend fun insertItems(items: List<AlertData>)

    @Update
    abstract suspend fun updateItems(items: List<AlertData>)

    @Delete
    abstract suspend fun deleteItems(items: List<AlertData>)

    /**
     * Delete and insert run in one transaction, so readers never see the gap, and a failed insert
     * rolls back the delete.
     */
    @Transaction
    open suspend fun replaceItems(items: List<AlertData>, otherItems: List<AlertData>) {
        deleteItems(items)
        insertItems(otherItems)
    }
}
