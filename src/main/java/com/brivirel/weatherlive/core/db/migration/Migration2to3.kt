/*
 * Room migration from schema version 2 to 3 that adds country_code; existing locations get an
 * empty string.
 */
package com.brivirel.weatherlive.core.db.migration

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

class Migration2to3 : Migration(2, 3) {
    override fun migrate(database: SupportSQLiteDatabase) {
        database.execSQL("ALTER TABLE `location_info` ADD COLUMN `country_code` TEXT NOT NULL DEFAULT '';")
    }
}
