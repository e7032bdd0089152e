/*
 * Room database with a single profile table at schema version 1.
 */
package com.brivirel.platforms.auth.data.local.database

import androidx.room.Database
import androidx.room.RoomDatabase
import com.brivirel.platforms.auth.data.local.database.dao.ProfileDao
import com.brivirel.platforms.auth.data.local.database.dao.ProfileDaoBase
import com.brivirel.platforms.auth.data.local.entity.ProfileEntity

@Database(entities = [ProfileEntity::class], version = 1)
internal abstract class ProfileDatabase : RoomDatabase() {
    abstract fun getProfileDao(): ProfileDao

    /**
     * Returns the DAO Room generates for getProfileDao, typed by the ProfileDaoBase alias, which
     * is the same type.
     */
    fun profileDao(): ProfileDaoBase = getProfileDao()
}
