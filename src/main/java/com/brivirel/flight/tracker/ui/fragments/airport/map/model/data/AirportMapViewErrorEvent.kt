/*
 * Event that wraps an exception as this event family's failure case.
 */
package com.brivirel.flight.tracker.ui.fragments.airport.map.model.data

data class AirportMapViewErrorEvent(val exeption: Exception) : AirportMapViewEvent()
