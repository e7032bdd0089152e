/*
 * Room migration from schema version 1 to 2. It creates two air-quality tables linked to
 * location_info, with an index on each foreign key. It then adds columns to existing tables as
 * either defaulted or nullable, so rows already stored stay valid.
 */
package com.brivirel.weatherlive.core.db.migration

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

class Migration1to2 : Migration(1, 2) {

    override fun migrate(database: SupportSQLiteDatabase) {
        // When a location_info row is deleted, ON DELETE CASCADE also removes its rows here.
        database.execSQL(
            "CREATE TABLE IF NOT EXISTS `air_quality` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `location_id` TEXT NOT NULL, `aqi_index` INTEGER, `dominant_pollutant_type` INTEGER, FOREIGN KEY(`location_id`) REFERENCES `location_info`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )"
        )
        database.execSQL("CREATE INDEX IF NOT EXISTS `index_air_quality_location_id` ON `air_quality` (`location_id`)")
        database.execSQL(
            "CREATE TABLE IF NOT EXISTS `aqi_pollutant` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `location_id` TEXT NOT NULL, `pollutant_type` INTEGER NOT NULL, `pollutant_name` TEXT NOT NULL, `ppb_value` REAL, `ugm3_value` REAL, FOREIGN KEY(`location_id`) REFERENCES `location_info`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )"
        )
        database.execSQL("CREATE INDEX IF NOT EXISTS `index_aqi_pollutant_location_id` ON `aqi_pollutant` (`location_id`)")

        // A NOT NULL column added by ALTER TABLE needs a default, so existing locations get an
        // empty aqi_id and existing meta rows get 0.
        database.execSQL("ALTER TABLE `location_info` ADD COLUMN `aqi_id` TEXT NOT NULL DEFAULT '';")
        database.execSQL("ALTER TABLE `meta_info` ADD COLUMN `last_aqi_feed_update_time` INTEGER NOT NULL DEFAULT 0;")
        // The sea columns are nullable, so older hour rows need no default.
        database.execSQL("ALTER TABLE `hours` ADD COLUMN `sea_temp` REAL;")
        database.execSQL("ALTER TABLE `hours` ADD COLUMN `sea_swell_volume` INTEGER;")
        database.execSQL("ALTER TABLE `hours` ADD COLUMN `sea_swell_height` REAL;")
    }
}
