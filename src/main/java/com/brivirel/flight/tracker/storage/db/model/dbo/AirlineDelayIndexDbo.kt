/*
 * Defines a Room table of airline delay statistics, with any number of rows per airline, each
 * tagged with an AirlineDelayIndexType.
 */
package com.brivirel.flight.tracker.storage.db.model.dbo

import androidx.room.Entity
import androidx.room.ForeignKey
import androidx.room.Index
import androidx.room.PrimaryKey
import com.brivirel.flight.tracker.storage.db.model.DbAirlineDelayIndexType as AirlineDelayIndexType

/**
 * Deleting an AirlineDbo also deletes its rows here, and a row whose airlineIcao matches no
 * airline is rejected.
 */
@Entity(
    foreignKeys = [
        ForeignKey(
            entity = AirlineDbo::class,
            parentColumns = ["icao"],
            childColumns = ["airlineIcao"],
            onDelete = ForeignKey.CASCADE
        )],
    indices = [Index("airlineIcao")]
)
/**
 * An id of 0 makes Room generate the key.
 */
data class AirlineDelayIndexDbo(
    @PrimaryKey(autoGenerate = true)
    var id: Long = 0,
    val airlineIcao: String,
    val index: Float,
    val averageDelayed: Long,
    val averageEarly: Long,
    val all: Int,
    val delayed: Int,
    val cancelled: Int,
    val empty: Int,
    val early: Int,
    val type: AirlineDelayIndexType
)
