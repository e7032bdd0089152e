/*
 * Groups aircraft and airline strings with a route object, each mapped to a JSON key of the same
 * name.
 */
package com.brivirel.flight.tracker.server.data

import androidx.annotation.Keep

@Keep
data class ServerUserHistoryPopular(
    val aircraft: String,
    val route: ServerUserHistoryPopularRoute,
    val airline: String
)
