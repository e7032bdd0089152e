/*
 * Upgrades the schema from version 4 to 5. It adds nullable columns to flight_aircraft and flight,
 * and creates three per-flight tables for meals, seats and services. Each new table follows the
 * same pattern as the tables from version 4, with a flight_id foreign key that cascades on delete
 * and an index on that column.
 */
package com.brivirel.flight.tracker.storage.db.migration

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

class Migration4To5 : Migration(4, 5) {
    override fun migrate(database: SupportSQLiteDatabase) {
        // Columns added with ALTER TABLE have no NOT NULL constraint, so existing aircraft and
        // flight rows read NULL for first_flight and squawk.
        database.execSQL("ALTER TABLE `flight_aircraft` ADD COLUMN first_flight TEXT")
        database.execSQL("ALTER TABLE `flight` ADD COLUMN squawk TEXT")
        // This column is named mealsClass in camel case, unlike the snake_case names elsewhere,
        // and queries must use that exact spelling.
        database.execSQL("CREATE TABLE IF NOT EXISTS `meals_data` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `flight_id` TEXT NOT NULL, `type` TEXT NOT NULL, `mealsClass` TEXT NOT NULL, FOREIGN KEY(`flight_id`) REFERENCES `flight`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )")
        database.execSQL("CREATE INDEX IF NOT EXISTS `index_meals_data_flight_id` ON `meals_data` (`flight_id`)")
        // All four seat counts are NOT NULL with no default, so every insert must supply each
        // class, even when a class has zero seats.
        database.execSQL("CREATE TABLE IF NOT EXISTS `seats_data` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `flight_id` TEXT NOT NULL, `first_class` INTEGER NOT NULL, `business` INTEGER NOT NULL, `premium` INTEGER NOT NULL, `economy` INTEGER NOT NULL, FOREIGN KEY(`flight_id`) REFERENCES `flight`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )")
        database.execSQL("CREATE INDEX IF NOT EXISTS `index_seats_data_flight_id` ON `seats_data` (`flight_id`)")
        database.execSQL("CREATE TABLE IF NOT EXISTS `services` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `flight_id` TEXT NOT NULL, `type` TEXT NOT NULL, FOREIGN KEY(`flight_id`) REFERENCES `flight`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )")
        database.execSQL("CREATE INDEX IF NOT EXISTS `index_services_flight_id` ON `services` (`flight_id`)")
    }
}
