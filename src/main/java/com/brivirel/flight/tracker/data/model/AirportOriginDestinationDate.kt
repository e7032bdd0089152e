/*
 * Search parameter made of origin and destination airport strings plus a LocalDate.
 */
package com.brivirel.flight.tracker.data.model

import org.threeten.bp.LocalDate

data class AirportOriginDestinationDate(
    val airportOrigin: String,
    val airportDestination: String,
    val date: LocalDate
) : SearchParam()
