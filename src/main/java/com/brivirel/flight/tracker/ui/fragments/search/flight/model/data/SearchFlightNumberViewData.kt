/*
 * Holds one flight number together with its Airline as a single immutable data-class value.
 */
package com.brivirel.flight.tracker.ui.fragments.search.flight.model.data

import com.brivirel.flight.tracker.data.model.Airline

data class SearchFlightNumberViewData(
    val flightNumber: String,
    val airline: Airline
)
