/*
 * Moves the schema from version 5 to 6 by adding airline statistics tables. airline_info and
 * airline_delay_index reference airline(icao). airline_fleet references airline_info(id), and
 * airline_fleet_model references airline_fleet(id). Every link cascades on delete, so deleting an
 * airline row removes its info, then its fleets, then their models. Each foreign-key column is
 * indexed.
 */
package com.brivirel.flight.tracker.storage.db.migration

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

class Migration5_6 : Migration(5, 6) {

    override fun migrate(database: SupportSQLiteDatabase) {
        // Column names, including countriies, must stay spelled as here, because Room compares
        // them with the entity's column names.
        database.execSQL("CREATE TABLE IF NOT EXISTS `airline_info` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `airline_icao` TEXT NOT NULL, `all` INTEGER NOT NULL, `avg_age_sec` INTEGER NOT NULL, `routes` INTEGER NOT NULL, `countriies` INTEGER NOT NULL, `cities` INTEGER NOT NULL, `popular_route_departure` TEXT NOT NULL, `popular_route_arrival` TEXT NOT NULL, FOREIGN KEY(`airline_icao`) REFERENCES `airline`(`icao`) ON UPDATE NO ACTION ON DELETE CASCADE )")
        database.execSQL("CREATE INDEX IF NOT EXISTS `index_airline_info_airline_icao` ON `airline_info` (`airline_icao`)")

        // A fleet row belongs to one info row through its integer id, not the airline code.
        // Inserts must therefore insert airline_info first and use its generated id.
        database.execSQL("CREATE TABLE IF NOT EXISTS `airline_fleet` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `airline_info_id` INTEGER NOT NULL, `manufacturer` TEXT NOT NULL, `count` INTEGER NOT NULL, FOREIGN KEY(`airline_info_id`) REFERENCES `airline_info`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )")
        database.execSQL("CREATE INDEX IF NOT EXISTS `index_airline_fleet_airline_info_id` ON `airline_fleet` (`airline_info_id`)")

        database.execSQL("CREATE TABLE IF NOT EXISTS `airline_fleet_model` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `airline_fleet_id` INTEGER NOT NULL, `model` TEXT NOT NULL, FOREIGN KEY(`airline_fleet_id`) REFERENCES `airline_fleet`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )")
        database.execSQL("CREATE INDEX IF NOT EXISTS `index_airline_fleet_model_airline_fleet_id` ON `airline_fleet_model` (`airline_fleet_id`)")

        // The backquotes let keyword names such as `index` and `all` serve as columns. `index` is
        // REAL, while the counts are integers.
        database.execSQL("CREATE TABLE IF NOT EXISTS `airline_delay_index` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `airline_icao` TEXT NOT NULL, `index` REAL NOT NULL, `average_delayed` INTEGER NOT NULL, `average_early` INTEGER NOT NULL, `all` INTEGER NOT NULL, `delayed` INTEGER NOT NULL, `cancelled` INTEGER NOT NULL, `empty` INTEGER NOT NULL, `early` INTEGER NOT NULL, `type` TEXT NOT NULL, FOREIGN KEY(`airline_icao`) REFERENCES `airline`(`icao`) ON UPDATE NO ACTION ON DELETE CASCADE )")
        database.execSQL("CREATE INDEX IF NOT EXISTS `index_airline_delay_index_airline_icao` ON `airline_delay_index` (`airline_icao`)")
    }
}
