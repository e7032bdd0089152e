/*
 * Defines a Room table of model names, each row owned by one AirlineFleetDbo through
 * airlineFleetId.
 */
package com.brivirel.flight.tracker.storage.db.model.dbo

import androidx.room.Entity
import androidx.room.ForeignKey
import androidx.room.Index
import androidx.room.PrimaryKey

/**
 * Rows are deleted when their fleet row is deleted, and airlineFleetId must match an existing
 * fleet id.
 */
@Entity(
    foreignKeys = [
        ForeignKey(
            entity = AirlineFleetDbo::class,
            parentColumns = ["id"],
            childColumns = ["airlineFleetId"],
            onDelete = ForeignKey.CASCADE
        )],
    indices = [Index("airlineFleetId")]
)
data class AirlineFleetModelDbo(
    @PrimaryKey(autoGenerate = true)
    var id: Long = 0,
    val airlineFleetId: Long,
    val model: String
)
