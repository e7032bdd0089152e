/*
 * Upgrades the schema from version 3 to 4 by creating the flight table and five tables of
 * per-flight details. Each detail table refers to flight.id through a NOT NULL flight_id with ON
 * DELETE CASCADE, so deleting a flight removes its details. Each detail table also has an index on
 * flight_id that serves lookups and cascade checks. Every statement uses IF NOT EXISTS, so it does
 * not fail when the table or index is already present.
 */
package com.brivirel.flight.tracker.storage.db.migration

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

class Migration3To4 : Migration(3, 4) {
    override fun migrate(database: SupportSQLiteDatabase) {
        // AUTOINCREMENT stops the ids of deleted actions from being reused. While foreign keys are
        // enforced, every action row must point to an existing flight.
        database.execSQL("CREATE TABLE IF NOT EXISTS `flight_action` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `flight_id` TEXT NOT NULL, `action` INTEGER NOT NULL, `text` TEXT NOT NULL, `time` TEXT NOT NULL, `value` TEXT, FOREIGN KEY(`flight_id`) REFERENCES `flight`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )")
        database.execSQL("CREATE INDEX IF NOT EXISTS `index_flight_action_flight_id` ON `flight_action` (`flight_id`)")
        // The photo_width and photo_height columns are NOT NULL with no default, so every insert
        // into flight_aircraft must supply both.
        database.execSQL("CREATE TABLE IF NOT EXISTS `flight_aircraft` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `flight_id` TEXT NOT NULL, `regno` TEXT, `icao` TEXT, `index` TEXT, `type` TEXT, `priority` INTEGER NOT NULL, `manufacturer` TEXT, `model` TEXT, `photo_url` TEXT, `photo_width` INTEGER NOT NULL, `photo_height` INTEGER NOT NULL, FOREIGN KEY(`flight_id`) REFERENCES `flight`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )")
        database.execSQL("CREATE INDEX IF NOT EXISTS `index_flight_aircraft_flight_id` ON `flight_aircraft` (`flight_id`)")
        database.execSQL("CREATE TABLE IF NOT EXISTS `flight_coordinate` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `flight_id` TEXT NOT NULL, `lat` REAL NOT NULL, `lon` REAL NOT NULL, FOREIGN KEY(`flight_id`) REFERENCES `flight`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )")
        database.execSQL("CREATE INDEX IF NOT EXISTS `index_flight_coordinate_flight_id` ON `flight_coordinate` (`flight_id`)")
        // flight_data is keyed by a text id rather than an autoincrement integer. The INSERT OR
        // REPLACE in FlightDataDaoImpl relies on this primary key to overwrite rows, and it binds
        // exactly these five columns.
        database.execSQL("CREATE TABLE IF NOT EXISTS `flight_data` (`id` TEXT NOT NULL, `icao` TEXT, `flight_id` TEXT NOT NULL, `is_landing` INTEGER, `air_ground` INTEGER, PRIMARY KEY(`id`), FOREIGN KEY(`flight_id`) REFERENCES `flight`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )")
        database.execSQL("CREATE INDEX IF NOT EXISTS `index_flight_data_flight_id` ON `flight_data` (`flight_id`)")
        // flight is created after the tables that reference it. SQLite accepts this order because
        // it checks foreign key parents only when rows change, not at CREATE TABLE.
        database.execSQL("CREATE TABLE IF NOT EXISTS `flight` (`id` TEXT NOT NULL, `icao` TEXT NOT NULL, `iata` TEXT, `airline_icao` TEXT, `origin` TEXT, `destination` TEXT, `departure` TEXT, `departure_actual` TEXT, `departure_terminal` TEXT, `departure_gate` TEXT, `departure_check_in_desk` TEXT, `arrival` TEXT, `arrival_actual` TEXT, `arrival_terminal` TEXT, `arrival_gate` TEXT, `arrival_baggage_claim` TEXT, `route_time` INTEGER, `status` INTEGER NOT NULL, `shared_codes` TEXT, PRIMARY KEY(`id`))")
        // Only lat and lon are required here; altitude, speed, course, acceleration and
        // report_time may be NULL for positions that lack them.
        database.execSQL("CREATE TABLE IF NOT EXISTS `flight_position` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `lat` REAL NOT NULL, `lon` REAL NOT NULL, `altitude` INTEGER, `speed` INTEGER, `course` INTEGER, `acceleration` REAL, `report_time` INTEGER, `flight_id` TEXT NOT NULL, FOREIGN KEY(`flight_id`) REFERENCES `flight`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )")
        database.execSQL("CREATE INDEX IF NOT EXISTS `index_flight_position_flight_id` ON `flight_position` (`flight_id`)")
    }
}
