/*
 * Search parameter that combines a flight string with a LocalDate.
 */
package com.brivirel.flight.tracker.data.model

import org.threeten.bp.LocalDate

data class FlightDate(
    val flight: String,
    val date: LocalDate
) : SearchParam()
