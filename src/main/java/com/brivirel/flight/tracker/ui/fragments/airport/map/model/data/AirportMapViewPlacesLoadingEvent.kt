/*
 * A singleton with no data, so every use is the same instance.
 */
package com.brivirel.flight.tracker.ui.fragments.airport.map.model.data

object AirportMapViewPlacesLoadingEvent : AirportMapViewEvent()
