/*
 * Pairs an airport row with an optional favourite row; a null favoriteInfo means no favourite row
 * was supplied.
 */
package com.brivirel.flight.tracker.storage.db.model

import com.brivirel.flight.tracker.storage.db.model.dbo.AirportDbo
import com.brivirel.flight.tracker.storage.db.model.dbo.FavoriteAirportDbo

data class AirportWithFavoriteInfo(
    val airport: AirportDbo,
    val favoriteInfo: FavoriteAirportDbo?
)
