/*
 * Room database declaration for am4: schema version 1 with three entity tables, no exported
 * schema, and one abstract getter per DAO, implemented by Am4Database_Impl.
 */
package com.brivirel.am4.core.local.db

import androidx.room.Database
import androidx.room.RoomDatabase
import androidx.room.TypeConverters
import com.brivirel.am4.core.local.db.session.EventDao
import com.brivirel.am4.core.local.db.session.EventEntity
import com.brivirel.am4.core.local.db.session.EventTypeConverter
import com.brivirel.am4.core.local.db.session.SessionDao
import com.brivirel.am4.core.local.db.session.UserSessionEntity
import com.brivirel.am4.core.local.db.session.VersionDao
import com.brivirel.am4.core.local.db.session.VersionEntity

/**
 * am4's store of app versions, sessions and their events.
 */
@Database(
    entities = [VersionEntity::class, UserSessionEntity::class, EventEntity::class],
    version = 1,
    exportSchema = false
)
/**
 * Registers DateConverter and EventTypeConverter as the column converters for every entity and DAO
 * of this database.
 */
@TypeConverters(DateConverter::class, EventTypeConverter::class)
abstract class Am4Database : RoomDatabase() {

    abstract fun getVersionDao(): VersionDao

    abstract fun getSessionDao(): SessionDao

    abstract fun getEventDao(): EventDao
}
