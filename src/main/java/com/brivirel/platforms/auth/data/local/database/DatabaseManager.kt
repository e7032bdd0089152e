/*
 * Opens the Room profile database under a fixed file name, and exposes its profile DAO plus a wipe
 * of every table.
 */
package com.brivirel.platforms.auth.data.local.database

import android.content.Context
import androidx.room.Room
import com.brivirel.platforms.auth.data.local.database.dao.ProfileDao

internal class DatabaseManager(context: Context) {

    companion object {
        internal const val DATABASE_NAME = "mosaic_auth_database.db"
    }

    private val db: ProfileDatabase = Room.databaseBuilder(
        context,
        ProfileDatabase::class.java,
        DATABASE_NAME
    ).build()

    val profileDao: ProfileDao by lazy { db.getProfileDao() }

    /**
     * Room rejects clearAllTables on the main thread, so call this from a background thread.
     */
    fun clear() = db.clearAllTables()
}
