/*
 * Defines a Room table of airline summary figures. airlineIcao has no foreign key to AirlineDbo,
 * so these rows stay when that airline is deleted.
 */
package com.brivirel.flight.tracker.storage.db.model.dbo

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity
data class AirlineInfoDbo(
    @PrimaryKey(autoGenerate = true)
    var id: Long = 0,
    val airlineIcao: String,
    val all: Int,
    val avgAgeSec: Long,
    val routes: Int,
    val countries: Int,
    val cities: Int,
    val popularRouteDeparture: String,
    val popularRouteArrival: String
)
