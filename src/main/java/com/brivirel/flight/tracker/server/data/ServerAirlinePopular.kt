/*
 * Wraps the popular route object found under the JSON key route.
 */
package com.brivirel.flight.tracker.server.data

import androidx.annotation.Keep

@Keep
data class ServerAirlinePopular(
    val route: ServerAirlinePopularRoute,
)
