/*
 * Carries the exception from a failed search so the screen can report it.
 */
package com.brivirel.flight.tracker.ui.fragments.search.airport.model.data

data class ErrorState(val e: Exception) : SearchAirportsViewEvent()
