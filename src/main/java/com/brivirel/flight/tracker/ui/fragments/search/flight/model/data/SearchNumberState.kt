/*
 * SearchState subtype holding an Airline and a nullable list of flight-number results, both open
 * for subclasses to override.
 */
package com.brivirel.flight.tracker.ui.fragments.search.flight.model.data

import com.brivirel.flight.tracker.data.model.Airline

open class SearchNumberState(
    open val airline: Airline,
    open val result: List<SearchFlightNumberViewData>?
) : SearchState() {
}
