package com.brivirel.flight.tracker.ui.fragments.airport.full.model.data

/**
 * The airport could not be loaded.
 *
 * @param error the cause
 */
data class AirportErrorState(val error: Exception) : ViewData()
