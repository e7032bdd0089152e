package com.torreria.maps;

import androidx.annotation.NonNull;

/**
 * Interface definition for a callback to be invoked when the {@link PIMapView} is available.
 */
public interface MapCallback {

  /**
   * Called when the map of the venue has been loaded.
   */
  void onMapLoaded(@NonNull com.torreria.maps.Venue venue);

  /**
   * Called before the map is loaded.
   */
  void onPreMapLoad();
}
