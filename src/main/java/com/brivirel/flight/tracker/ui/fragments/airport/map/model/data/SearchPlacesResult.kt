package com.brivirel.flight.tracker.ui.fragments.airport.map.model.data

import com.torreria.maps.Place

/**Holds the places returned by a search*/
data class SearchPlacesResult(val places: List<Place>)
