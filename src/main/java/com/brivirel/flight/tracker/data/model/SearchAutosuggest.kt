/*
 * Holds one autosuggest entry: a flight number, its type and airline.
 */
package com.brivirel.flight.tracker.data.model

data class SearchAutosuggest(
    val flightNumber: String,
    val type: String,
    val airline: Airline
)
