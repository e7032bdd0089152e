/*
 * Sealed root type, so when-expressions over its subclasses can be exhaustive.
 */
package com.brivirel.flight.tracker.ui.fragments.airport.map.model.data

sealed class AirportMapViewEvent
