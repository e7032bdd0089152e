/*
 * Holds one timestamp, a flag marking a default hour, and the flight items grouped under it.
 */
package com.brivirel.flight.tracker.ui.fragments.flights.flights.model.data

import com.brivirel.flight.tracker.ui.view.flights.data.FlightItem
import org.threeten.bp.ZonedDateTime

data class FlightInfoDataItemByTime(
    val date: ZonedDateTime,
    val isDefaultHour: Boolean,
    val flightsData: List<FlightItem>
)
