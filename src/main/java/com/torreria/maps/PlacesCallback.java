package com.torreria.maps;

import java.util.List;

/**
 * Receives the places of a venue loaded by {@link VenueLoader#loadPlaces}: exactly one of the two
 * calls, once.
 */
public interface PlacesCallback {

    void onPlacesLoaded(List<Place> places);

    void onPlacesLoadedError(Exception exception);
}
