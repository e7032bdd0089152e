/*
 * Declares the generic Room insert, update and delete methods that each DAO here gains by
 * extending this interface with its entity type.
 */
package com.brivirel.am4.core.local.db

import androidx.room.Delete
import androidx.room.Insert
import androidx.room.Update

interface BaseDao<T : Any> {

    @Insert
    fun insert(vararg obj: T)

    @Insert
    fun insertAll(list: List<T>)

    @Update
    fun update(vararg obj: T)

    @Update
    fun updateAll(list: List<T>)

    @Delete
    fun delete(vararg obj: T)

    @Delete
    fun deleteAll(list: List<T>)
}
