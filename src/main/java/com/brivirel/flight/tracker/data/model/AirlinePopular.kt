package com.brivirel.flight.tracker.data.model

/**
 * Information about airline's popular routes.
 *
 * @property route Information about a popular route between airports.
 */
data class AirlinePopular(
    val route: AirlinePopularRoute
)
