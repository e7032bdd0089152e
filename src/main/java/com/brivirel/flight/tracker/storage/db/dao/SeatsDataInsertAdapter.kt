/*
 * Binds a SeatsDataDbo to an INSERT OR REPLACE into seats_data, where a conflicting row is
 * replaced and an id of 0 is sent as NULL.
 */
package com.brivirel.flight.tracker.storage.db.dao

import androidx.room.EntityInsertAdapter
import androidx.sqlite.SQLiteStatement
import com.brivirel.flight.tracker.storage.db.model.dbo.SeatsDataDbo

internal class SeatsDataInsertAdapter : EntityInsertAdapter<SeatsDataDbo>() {
    protected override fun createQuery(): String = "INSERT OR REPLACE INTO `seats_data` (`id`,`flight_id`,`first_class`,`business`,`premium`,`economy`) VALUES (nullif(?, 0),?,?,?,?,?)"

    protected override fun bind(statement: SQLiteStatement, entity: SeatsDataDbo) {
        statement.bindLong(1, entity.id)
        statement.bindText(2, entity.flightId)
        // Each cabin count is widened to Long for SQLite's integer binding. All four counts are
        // always bound, so none is stored as NULL.
        statement.bindLong(3, entity.firstClass.toLong())
        statement.bindLong(4, entity.business.toLong())
        statement.bindLong(5, entity.premium.toLong())
        statement.bindLong(6, entity.economy.toLong())
    }
}
