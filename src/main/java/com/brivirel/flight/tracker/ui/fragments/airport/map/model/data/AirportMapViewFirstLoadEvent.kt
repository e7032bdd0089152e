/*
 * Event that carries a VenueEntity rather than a venue and zone.
 */
package com.brivirel.flight.tracker.ui.fragments.airport.map.model.data

import com.torreria.feeds.VenueEntity

data class AirportMapViewFirstLoadEvent(val venueEntity: VenueEntity) : AirportMapViewEvent()
