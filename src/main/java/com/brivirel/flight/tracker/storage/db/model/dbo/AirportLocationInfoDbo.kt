/*
 * Room entity linking an airport's ICAO code to a weather location id.
 */
package com.brivirel.flight.tracker.storage.db.model.dbo

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * The ICAO primary key allows one weather location per airport.
 */
@Entity(tableName = "airport_location_info")
data class AirportLocationInfoDbo(@PrimaryKey @ColumnInfo(name = "airport_icao") val airportIcao: String,
                                  @ColumnInfo(name = "weather_location_id") val weatherLocationId: String)
