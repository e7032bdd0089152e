/*
 * Search result lists; only autosuggest is nullable, so callers must handle null.
 */
package com.brivirel.flight.tracker.server.data

import androidx.annotation.Keep

@Keep
data class ServerSearchData(
    val airlines: List<ServerAirlineData>,
    val airports: List<ServerAirport>,
    val flights: List<ServerPosition>,
    val autosuggest: List<ServerAutosuggest>?,
)
