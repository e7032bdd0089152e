/*
 * Room database, version 1, with tables for session events and saved triggers; DateConverter lets
 * Date columns be stored, and Room generates the two DAO getters.
 */
package com.brivirel.android.sessiontracker.stats

import androidx.room.Database
import androidx.room.RoomDatabase
import androidx.room.TypeConverters
import com.brivirel.android.sessiontracker.converter.DateConverter
import com.brivirel.android.sessiontracker.trigger.SessionTriggerDao
import com.brivirel.android.sessiontracker.trigger.SessionTriggerModel

@Database(
    entities = [SessionEvent::class, SessionTriggerModel::class],
    version = 1
)
@TypeConverters(value = [DateConverter::class])
abstract class SessionStatsDB : RoomDatabase() {
    abstract fun statsDao(): SessionStatsDao
    abstract fun triggerDao(): SessionTriggerDao

    companion object
}
