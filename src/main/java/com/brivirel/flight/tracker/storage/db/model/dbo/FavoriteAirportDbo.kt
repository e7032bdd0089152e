/*
 * Room entity that records an airport as a favorite, with a position used for ordering.
 */
package com.brivirel.flight.tracker.storage.db.model.dbo

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey

@Entity(tableName = "favorite_airport",
        indices = [Index(value = ["airport_icao"], unique = true)])
data class FavoriteAirportDbo(
    @PrimaryKey(autoGenerate = true) var id: Long = 0,
    @ColumnInfo(name = "airport_icao") val airportIcao: String,
    @ColumnInfo(name = "is_favorite") val isFavorite: Boolean = true,
    @ColumnInfo(name = "order") val order: Int)
