/*
 * Bundles an airport with its optional weather, departure and arrival lists, delay index and
 * current delay status for display.
 */
package com.brivirel.flight.tracker.ui.fragments.airport.full.model.data

import com.brivirel.flight.tracker.data.model.Airport
import com.brivirel.flight.tracker.data.model.AirportCurrentDelayStatus
import com.brivirel.flight.tracker.data.model.AirportDelayIndex
import com.brivirel.flight.tracker.ui.view.flights.data.FlightItem
import com.brivirel.weatherlive.core.repository.base.model.LocationWeather

/**
 * Every field but airport defaults to null, so an instance can start with the airport alone and
 * gain the other parts later through copy().
 */
data class AirportViewData(
    val airport: Airport,
    val airportWeatherData: LocationWeather? = null,
    val departures: List<FlightItem>? = null,
    val arrivals: List<FlightItem>? = null,
    val delayIndex: AirportDelayIndex? = null,
    val currentDelayStatus: AirportCurrentDelayStatus? = null
) : ViewData()
