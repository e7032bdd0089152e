/*
 * Sealed root, so a when over its subclasses can be exhaustive.
 */
package com.brivirel.flight.tracker.ui.fragments.flights.flights.model.data

sealed class FlightsViewEvent
