/*
 * Upgrades the schema from version 2 to 3 by adding two nullable text columns to airline for large
 * and small logo URLs; existing rows get NULL.
 */
package com.brivirel.flight.tracker.storage.db.migration

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

class Migration2To3 : Migration(2, 3) {
    override fun migrate(database: SupportSQLiteDatabase) {
        database.execSQL("ALTER TABLE airline ADD COLUMN logo_url_large TEXT")
        database.execSQL("ALTER TABLE airline ADD COLUMN logo_url_small TEXT")
    }
}
