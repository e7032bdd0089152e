/*
 * Upgrades the schema from version 5 to 6 by adding airline statistics tables. airline_info and
 * airline_delay_index refer to airline.icao. airline_fleet refers to airline_info.id, and
 * airline_fleet_model refers to airline_fleet.id. Every link cascades on delete, so removing an
 * airline removes its info, fleets, fleet models and delay indexes. Each foreign key column has
 * its own index.
 */
package com.brivirel.flight.tracker.storage.db.migration

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

class Migration5To6 : Migration(5, 6) {
    override fun migrate(database: SupportSQLiteDatabase) {
        // all and index are SQL keywords, so they must stay in backticks in this statement and in
        // any query that names them.
        database.execSQL("CREATE TABLE IF NOT EXISTS `airline_info` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `airline_icao` TEXT NOT NULL, `all` INTEGER NOT NULL, `avg_age_sec` INTEGER NOT NULL, `routes` INTEGER NOT NULL, `countriies` INTEGER NOT NULL, `cities` INTEGER NOT NULL, `popular_route_departure` TEXT NOT NULL, `popular_route_arrival` TEXT NOT NULL, FOREIGN KEY(`airline_icao`) REFERENCES `airline`(`icao`) ON UPDATE NO ACTION ON DELETE CASCADE )")
        database.execSQL("CREATE INDEX IF NOT EXISTS `index_airline_info_airline_icao` ON `airline_info` (`airline_icao`)")
        // A fleet row belongs to one airline_info row by its integer id, so the info row has to be
        // inserted first to obtain that id.
        database.execSQL("CREATE TABLE IF NOT EXISTS `airline_fleet` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `airline_info_id` INTEGER NOT NULL, `manufacturer` TEXT NOT NULL, `count` INTEGER NOT NULL, FOREIGN KEY(`airline_info_id`) REFERENCES `airline_info`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )")
        database.execSQL("CREATE INDEX IF NOT EXISTS `index_airline_fleet_airline_info_id` ON `airline_fleet` (`airline_info_id`)")
        database.execSQL("CREATE TABLE IF NOT EXISTS `airline_fleet_model` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `airline_fleet_id` INTEGER NOT NULL, `model` TEXT NOT NULL, FOREIGN KEY(`airline_fleet_id`) REFERENCES `airline_fleet`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )")
        database.execSQL("CREATE INDEX IF NOT EXISTS `index_airline_fleet_model_airline_fleet_id` ON `airline_fleet_model` (`airline_fleet_id`)")
        // This table holds several delay rows per airline, told apart by the NOT NULL type column.
        database.execSQL("CREATE TABLE IF NOT EXISTS `airline_delay_index` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `airline_icao` TEXT NOT NULL, `index` REAL NOT NULL, `average_delayed` INTEGER NOT NULL, `average_early` INTEGER NOT NULL, `all` INTEGER NOT NULL, `delayed` INTEGER NOT NULL, `cancelled` INTEGER NOT NULL, `empty` INTEGER NOT NULL, `early` INTEGER NOT NULL, `type` TEXT NOT NULL, FOREIGN KEY(`airline_icao`) REFERENCES `airline`(`icao`) ON UPDATE NO ACTION ON DELETE CASCADE )")
        database.execSQL("CREATE INDEX IF NOT EXISTS `index_airline_delay_index_airline_icao` ON `airline_delay_index` (`airline_icao`)")
    }
}
