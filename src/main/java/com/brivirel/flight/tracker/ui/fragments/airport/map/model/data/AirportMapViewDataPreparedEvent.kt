/*
 * Event carrying a venue and its current zone, with no place-search results.
 */
package com.brivirel.flight.tracker.ui.fragments.airport.map.model.data

import com.torreria.maps.Venue
import com.torreria.maps.Zone

data class AirportMapViewDataPreparedEvent(val venue: Venue, val currentZone: Zone) :
    AirportMapViewEvent()
