/*
 * Shared Room write operations that each concrete DAO inherits by extending this interface with
 * its entity type.
 */
package com.brivirel.platforms.auth.data.local.database.dao

import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Update

internal interface BaseDao<in T : Any> {
    /**
     * REPLACE removes any row whose key clashes and then inserts the new one.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(vararg obj: T)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertAll(list: List<T>)

    @Delete
    suspend fun delete(vararg obj: T)

    @Delete
    suspend fun deleteAll(list: List<T>)

    @Update
    suspend fun update(vararg obj: T)
}
