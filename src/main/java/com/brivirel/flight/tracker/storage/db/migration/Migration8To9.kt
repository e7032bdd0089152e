/*
 * Upgrades the schema from version 8 to 9 by adding a nullable user_email column to flight;
 * existing flights get NULL.
 */
package com.brivirel.flight.tracker.storage.db.migration

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

class Migration8To9 : Migration(8, 9) {
    override fun migrate(database: SupportSQLiteDatabase) {
        database.execSQL("ALTER TABLE flight ADD COLUMN user_email TEXT")
    }
}
