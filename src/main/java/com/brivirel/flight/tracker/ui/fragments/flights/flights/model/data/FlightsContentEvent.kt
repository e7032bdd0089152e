/*
 * FlightsViewEvent case that carries the flight info list to show.
 */
package com.brivirel.flight.tracker.ui.fragments.flights.flights.model.data

data class FlightsContentEvent(
    val flightsInfoList: List<FlightInfoDataItemByTime>,
) : FlightsViewEvent()
