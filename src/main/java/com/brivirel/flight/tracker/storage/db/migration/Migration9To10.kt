/*
 * Upgrades the schema from version 9 to 10 by adding a nullable flight_type text column to flight;
 * existing rows get NULL.
 */
package com.brivirel.flight.tracker.storage.db.migration

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

class Migration9To10 : Migration(9, 10) {
    override fun migrate(database: SupportSQLiteDatabase) {
        database.execSQL("ALTER TABLE flight ADD COLUMN flight_type TEXT")
    }
}
