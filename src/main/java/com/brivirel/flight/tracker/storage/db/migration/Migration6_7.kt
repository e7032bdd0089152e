/*
 * Moves the schema from version 6 to 7 by adding checklist items and per-flight check records. The
 * migration then seeds default items. Items carry is_default and is_deleted flags, and the DAO's
 * read query filters on is_deleted.
 */
package com.brivirel.flight.tracker.storage.db.migration

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

class Migration6_7 : Migration(6, 7) {

    override fun migrate(database: SupportSQLiteDatabase) {
        database.execSQL("CREATE TABLE IF NOT EXISTS `traveller_checklist_item` (" +
                "`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, " +
                "`description` TEXT NOT NULL, " +
                "`is_default` INTEGER NOT NULL, " +
                "`is_deleted` INTEGER NOT NULL" +
                ")")
        // item_id references items with NO ACTION on delete, so an item still referenced by info
        // rows cannot be removed when foreign keys are enforced. flight_id has no foreign key, so
        // info rows are not cascaded with flights.
        database.execSQL("CREATE TABLE IF NOT EXISTS `traveller_checklist_info` (" +
                "`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, " +
                "`flight_id` TEXT NOT NULL, " +
                "`item_id` INTEGER NOT NULL, " +
                "`date` TEXT NOT NULL, " +
                "`checked_date` TEXT, " +
                "FOREIGN KEY(`item_id`) REFERENCES `traveller_checklist_item`(`id`) ON UPDATE NO ACTION ON DELETE NO ACTION " +
                ")")
        database.execSQL("CREATE INDEX IF NOT EXISTS `index_traveller_checklist_info_item_id` ON `traveller_checklist_info` (`item_id`)")

        // Seeds seven rows with is_default 1 and is_deleted 0, so the not-deleted query returns
        // them in this order. SQLite reads the double-quoted values as string literals, since no
        // column has those names.
        database.execSQL("INSERT INTO `traveller_checklist_item` (description, is_default, is_deleted) VALUES " +
                "(\"traveller_checklist_passport_id\", 1, 0)," +
                "(\"traveller_checklist_boarding_pass\", 1, 0)," +
                "(\"traveller_checklist_cash_credit_card\", 1, 0), " +
                "(\"traveller_checklist_medications\", 1, 0)," +
                "(\"traveller_checklist_cell_phone_and_charger\", 1, 0), " +
                "(\"traveller_checklist_travel_pillow\", 1, 0), " +
                "(\"traveller_checklist_book_e_book_magazine\", 1, 0)"
        )
    }
}
