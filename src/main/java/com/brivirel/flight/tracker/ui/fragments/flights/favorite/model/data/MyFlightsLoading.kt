/*
 * Single shared event telling the my-flights view that data is loading.
 */
package com.brivirel.flight.tracker.ui.fragments.flights.favorite.model.data

object MyFlightsLoading : MyFlightsViewEvent()
