package com.brivirel.flight.tracker.ui.view.flights.data

import com.brivirel.flight.tracker.data.model.Airport
import com.brivirel.flight.tracker.data.model.FlightData

/**
 * Flight + departure/arrival airport data.
 */
data class FlightInfoDataItem(val flight: FlightData, val airport: Airport)
