/*
 * Search criteria for one flight identifier within a LocalDate month.
 */
package com.brivirel.flight.tracker.data.model

import kotlinx.parcelize.Parcelize

@Parcelize
data class SearchDatesByFlightNumber(
    val flight: String,
    val month: org.threeten.bp.LocalDate
) : SearchDates()
