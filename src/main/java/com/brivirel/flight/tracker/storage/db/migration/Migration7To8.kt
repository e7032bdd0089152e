/*
 * Upgrades the schema from version 7 to 8 by adding flight_boarding_pass. Its flight_id is the
 * primary key, so each flight holds at most one boarding pass text, and there is no foreign key to
 * flight.
 */
package com.brivirel.flight.tracker.storage.db.migration

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

class Migration7To8 : Migration(7, 8) {
    override fun migrate(database: SupportSQLiteDatabase) {
        database.execSQL("CREATE TABLE IF NOT EXISTS `flight_boarding_pass` (`flight_id` TEXT NOT NULL, `boarding_pass` TEXT NOT NULL, PRIMARY KEY(`flight_id`))")
    }
}
