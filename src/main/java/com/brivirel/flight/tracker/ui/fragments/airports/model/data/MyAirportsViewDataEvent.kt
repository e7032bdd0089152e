/*
 * Event that carries the favourite airports for the my-airports view to show.
 */
package com.brivirel.flight.tracker.ui.fragments.airports.model.data

import com.brivirel.flight.tracker.data.model.AirportFavorite

data class MyAirportsViewDataEvent(val airports: List<AirportFavorite>) : MyAirportsViewEvent()
