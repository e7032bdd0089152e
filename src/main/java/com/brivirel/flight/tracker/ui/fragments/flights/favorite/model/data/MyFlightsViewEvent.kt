/*
 * Closed root of the events the my-flights view receives, such as MyFlightsLoading.
 */
package com.brivirel.flight.tracker.ui.fragments.flights.favorite.model.data

sealed class MyFlightsViewEvent
