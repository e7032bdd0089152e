package com.torreria.maps;

import androidx.annotation.NonNull;

import java.util.List;

/**
 * An adapter with empty implementations of {@link MapCallback}, {@link VenueCallback}
 * and {@link PlacesCallback}, so subclasses override only the callbacks they need.
 */

abstract public class VenueLoadCallbackAdapter implements MapCallback, VenueCallback, PlacesCallback {

  @Override
  public void onPlacesLoaded(@NonNull List<Place> places) {

  }

  @Override
  public void onPlacesLoadedError(Exception e) {

  }

  @Override
  public void onPreMapLoad() {

  }

  @Override
  public void onMapLoaded(@NonNull Venue venue) {

  }

  @Override
  public void onVenueLoadError(@NonNull String venueId, @NonNull Exception error) {

  }

  @Override
  public void onVenueLoaded(@NonNull Venue venue) {

  }

  /**
   * Deprecated here; like every method in this adapter it does nothing unless a subclass overrides
   * it.
   */
  @Override
  @Deprecated
  public void onVenueUpdated(@NonNull Venue venue) {

  }


}
