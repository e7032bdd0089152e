/*
 * Sealed root of the states the airport search view model publishes to observers.
 */
package com.brivirel.flight.tracker.ui.fragments.search.airport.model.data

sealed class SearchAirportsViewEvent
