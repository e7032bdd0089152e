/*
 * Turns each FlightCoordinateDbo into a bound INSERT into flight_coordinate, filling placeholders
 * in the order the columns are listed.
 */
package com.brivirel.flight.tracker.storage.db.dao

import androidx.room.EntityInsertAdapter
import androidx.sqlite.SQLiteStatement
import com.brivirel.flight.tracker.storage.db.model.dbo.FlightCoordinateDbo

internal class FlightCoordinateInsertAdapter : EntityInsertAdapter<FlightCoordinateDbo>() {
    /**
     * nullif(?, 0) sends an id of 0 as NULL and any other id as given. OR ABORT makes a
     * conflicting row throw instead of replacing the existing one.
     */
    protected override fun createQuery(): String = "INSERT OR ABORT INTO `flight_coordinate` (`id`,`flight_id`,`lat`,`lon`) VALUES (nullif(?, 0),?,?,?)"

    protected override fun bind(statement: SQLiteStatement, entity: FlightCoordinateDbo) {
        statement.bindLong(1, entity.id)
        statement.bindText(2, entity.flightId)
        statement.bindDouble(3, entity.lat)
        statement.bindDouble(4, entity.lon)
    }
}
