/*
 * Airline summary counts, average age in seconds, fleet breakdown and popular routes.
 */
package com.brivirel.flight.tracker.data.model

data class AirlineInfo(
    val all: Int,
    val avgAgeSec: Long,
    val routes: Int,
    val countries: Int,
    val cities: Int,
    val fleet: List<AirlineFleet>,
    val popular: PopularRoutes
)
