/*
 * Defines a Room table of airlines keyed by the non-null icao string. Every other detail is
 * nullable except updated and pendingUpdate, which defaults to false.
 */
package com.brivirel.flight.tracker.storage.db.model.dbo

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity
data class AirlineDbo(
    @PrimaryKey
    val icao: String,
    val iata: String?,
    val name: String?,
    val photoUrl: String?,
    val logoUrl: String?,
    val airlineUrl: String?,
    val checkinUrl: String?,
    val logoUrlLarge: String?,
    val logoUrlSmall: String?,
    val phone: String?,
    val updated: Long,
    val pendingUpdate: Boolean = false
)
