package com.brivirel.am4.core.local.db

import android.content.Context
import androidx.room.Room
import com.brivirel.am4.core.local.db.session.EventDao
import com.brivirel.am4.core.local.db.session.SessionDao
import com.brivirel.am4.core.local.db.session.VersionDao

class DatabaseManager(context: Context) {

    companion object {
        const val DATABASE_NAME = "am4_database.db"
    }

    /**
     * Each DatabaseManager builds its own Room database on the same file name. Action displays read
     * the current session on the main thread (an action's info), so queries may run there.
     */
    private val db = Room.databaseBuilder(context, Am4Database::class.java, DATABASE_NAME).allowMainThreadQueries().build()

    val versionDao: VersionDao by lazy { db.getVersionDao() }

    val sessionDao: SessionDao by lazy { db.getSessionDao() }

    val eventDao: EventDao by lazy { db.getEventDao() }

    /**
     * Empties every table but keeps the schema.
     */
    fun clear() {
        db.clearAllTables()
    }
}
