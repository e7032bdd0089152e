package com.brivirel.flight.tracker.ui.fragments.airport.full.model.data

/**
 * A new set of airport data.
 *
 * @param airportData loaded data
 * @param error optional thrown error, in case if occurred
 */
data class AirportViewDataEvent(val airportData: AirportViewData, val error: Exception?) :
    AirportViewEvent()
