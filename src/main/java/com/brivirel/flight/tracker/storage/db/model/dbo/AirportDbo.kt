package com.brivirel.flight.tracker.storage.db.model.dbo

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * DBO object representing Airport
 */
@Entity(tableName = "airport")
data class AirportDbo(@PrimaryKey val icao: String,
                      val iata: String?,
                      val name: String?,
                      val lat: Double,
                      val lon: Double,
                      val city: String?,
                      val country: String?,
                      val timezoneName: String?,
                      val phone: String?,
                      val working: Boolean,
                      val flightCount: Int,
                      val photoUrl: String?,
                      val updated: Long,
                      @ColumnInfo(defaultValue = "0") val pendingUpdate: Boolean = false)
