/*
 * Room database at schema version 1 holding one ContentInfoData table, with date and file type
 * converters, and exposing that table through contentInfoDataDao.
 */
package com.brivirel.android.web.internal.db

import androidx.room.Database
import androidx.room.RoomDatabase
import androidx.room.TypeConverters
import com.brivirel.android.web.internal.db.content.ContentInfoData
import com.brivirel.android.web.internal.db.content.ContentInfoDataDao
import com.brivirel.android.web.internal.db.converter.DateConverter
import com.brivirel.android.web.internal.db.converter.FileConverter

@Database(
    entities = [ContentInfoData::class],
    version = 1
)
@TypeConverters(
    DateConverter::class,
    FileConverter::class
)
internal abstract class DatabaseApi : RoomDatabase() {

  /**
   * Room generates the implementation of this accessor.
   */
  abstract fun contentInfoDataDao(): ContentInfoDataDao

  companion object
}
