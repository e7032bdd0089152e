package com.brivirel.android.web.internal.db

import androidx.room.Database
import androidx.room.RoomDatabase
import androidx.room.TypeConverters
import com.brivirel.android.web.internal.db.content.ContentInfo
import com.brivirel.android.web.internal.db.content.ContentInfoDao
import com.brivirel.android.web.internal.db.converter.ContentConverters
import com.brivirel.android.web.internal.db.converter.ContentFieldConverters

/**
 * Single entity at schema version 1. Changing ContentInfo's schema needs a version bump and a
 * migration.
 */
@Database(
    entities = [ContentInfo::class],
    version = 1
)
/**
 * These converters let Room store ContentInfo field types it cannot persist directly.
 */
@TypeConverters(
    ContentConverters::class,
    ContentFieldConverters::class
)
internal abstract class DatabaseApi : RoomDatabase() {

  companion object

  abstract fun contentDao(): ContentInfoDao
}
