/*
 * Data class wrapping a single AirlinePopularRoute as its only property.
 */
package com.brivirel.flight.tracker.data.model

data class PopularRoutes(val popularRoute: AirlinePopularRoute)
