/*
 * Stateless FlightsViewEvent case as one shared object, compared by identity.
 */
package com.brivirel.flight.tracker.ui.fragments.flights.flights.model.data

object FlightsLoadingEvent : FlightsViewEvent()
