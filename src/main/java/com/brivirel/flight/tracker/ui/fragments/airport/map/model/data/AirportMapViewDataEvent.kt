/*
 * Event that carries a venue, its current zone and, optionally, place-search results, which
 * default to null.
 */
package com.brivirel.flight.tracker.ui.fragments.airport.map.model.data

import com.torreria.maps.Venue
import com.torreria.maps.Zone

data class AirportMapViewDataEvent(
    val venue: Venue,
    val currentZone: Zone,
    val placesResult: SearchPlacesResult? = null
) :
    AirportMapViewEvent()
