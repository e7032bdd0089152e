/*
 * Binds a FlightPositionDbo to an INSERT into flight_position, with placeholders 1 to 9 following
 * the column list. lat, lon and flight_id are always bound, while the five optional readings are
 * bound as NULL when absent.
 */
package com.brivirel.flight.tracker.storage.db.dao

import androidx.room.EntityInsertAdapter
import androidx.sqlite.SQLiteStatement
import com.brivirel.flight.tracker.storage.db.model.dbo.FlightPositionDbo

internal class FlightPositionInsertAdapter : EntityInsertAdapter<FlightPositionDbo>() {
    /**
     * nullif turns an id of 0 into NULL and keeps any other id. A conflict aborts the statement
     * with an exception.
     */
    protected override fun createQuery(): String = "INSERT OR ABORT INTO `flight_position` (`id`,`lat`,`lon`,`altitude`,`speed`,`course`,`acceleration`,`report_time`,`flight_id`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?)"

    protected override fun bind(statement: SQLiteStatement, entity: FlightPositionDbo) {
        statement.bindLong(1, entity.id)
        statement.bindDouble(2, entity.lat)
        statement.bindDouble(3, entity.lon)
        // Int readings are widened to Long for SQLite's integer binding. A null reading is stored
        // as NULL, not as 0.
        val _tmpAltitude: Int? = entity.altitude
        if (_tmpAltitude == null) {
            statement.bindNull(4)
        } else {
            statement.bindLong(4, _tmpAltitude.toLong())
        }
        val _tmpSpeed: Int? = entity.speed
        if (_tmpSpeed == null) {
            statement.bindNull(5)
        } else {
            statement.bindLong(5, _tmpSpeed.toLong())
        }
        val _tmpCourse: Int? = entity.course
        if (_tmpCourse == null) {
            statement.bindNull(6)
        } else {
            statement.bindLong(6, _tmpCourse.toLong())
        }
        val _tmpAcceleration: Double? = entity.acceleration
        if (_tmpAcceleration == null) {
            statement.bindNull(7)
        } else {
            statement.bindDouble(7, _tmpAcceleration)
        }
        // reportTime is already a Long, so it is bound unchanged.
        val _tmpReportTime: Long? = entity.reportTime
        if (_tmpReportTime == null) {
            statement.bindNull(8)
        } else {
            statement.bindLong(8, _tmpReportTime)
        }
        statement.bindText(9, entity.flightId)
    }
}
