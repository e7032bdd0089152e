/*
 * Search criteria pairing origin and destination airports with a LocalDate month, parcelable
 * through SearchDates.
 */
package com.brivirel.flight.tracker.data.model

import kotlinx.parcelize.Parcelize

@Parcelize
data class SearchDatesByAirports(
    val airportOrigin: String,
    val airportDestination: String,
    val month: org.threeten.bp.LocalDate
) : SearchDates()
