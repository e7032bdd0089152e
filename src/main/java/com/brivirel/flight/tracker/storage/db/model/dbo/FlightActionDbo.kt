package com.brivirel.flight.tracker.storage.db.model.dbo

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import com.brivirel.flight.tracker.storage.db.model.DbFlightActionType
import org.threeten.bp.ZonedDateTime

/**
 * DBO object representing flight action
 */
@Entity(tableName = "flight_action")
data class FlightActionDbo(
        @PrimaryKey(autoGenerate = true) var id: Long = 0,
        @ColumnInfo(name = "flight_id") val flightId: String,
        val action: DbFlightActionType,
        val text: String,
        @ColumnInfo(name = "time") val time: ZonedDateTime,
        val value: String?)
