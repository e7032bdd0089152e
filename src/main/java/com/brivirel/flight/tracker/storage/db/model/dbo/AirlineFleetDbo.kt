/*
 * Defines a Room table of per-manufacturer fleet counts, each row owned by one AirlineInfoDbo
 * through airlineInfoId.
 */
package com.brivirel.flight.tracker.storage.db.model.dbo

import androidx.room.Entity
import androidx.room.ForeignKey
import androidx.room.Index
import androidx.room.PrimaryKey

/**
 * Deleting the AirlineInfoDbo row deletes these rows, and that deletion carries on to their
 * AirlineFleetModelDbo rows.
 */
@Entity(
    foreignKeys = [
        ForeignKey(
            entity = AirlineInfoDbo::class,
            parentColumns = ["id"],
            childColumns = ["airlineInfoId"],
            onDelete = ForeignKey.CASCADE
        )],
    indices = [Index("airlineInfoId")]
)
data class AirlineFleetDbo(
    @PrimaryKey(autoGenerate = true)
    var id: Long = 0,
    val airlineInfoId: Long,
    val manufacturer: String,
    val count: Int
)
