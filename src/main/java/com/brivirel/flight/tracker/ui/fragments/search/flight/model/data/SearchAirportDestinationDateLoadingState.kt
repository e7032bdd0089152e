/*
 * Loading state for a dated search between two airports, holding only the origin and destination.
 * Equality and hash are written by hand and use exactly these two airports, so two loading states
 * for the same route compare equal even when they are separate instances.
 */
package com.brivirel.flight.tracker.ui.fragments.search.flight.model.data

import com.brivirel.flight.tracker.data.model.Airport

class SearchAirportDestinationDateLoadingState(
    val airportOrigin: Airport,
    val airportDestination: Airport
) :
    SearchState() {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SearchAirportDestinationDateLoadingState) return false

        if (airportOrigin != other.airportOrigin) return false
        if (airportDestination != other.airportDestination) return false

        return true
    }

    override fun hashCode(): Int {
        var result = airportOrigin.hashCode()
        // Order matters: origin is folded in first, so this follows the same 31-based scheme a
        // data class would use for these two fields.
        result = 31 * result + airportDestination.hashCode()
        return result
    }

    override fun toString(): String {
        return "SearchAirportDestinationDateLoadingState(airportOrigin=$airportOrigin, airportDestination=$airportDestination)"
    }
}
