package com.torreria.maps;

import androidx.annotation.NonNull;

import com.torreria.maps.model.CameraPosition;

/**
 * Implementers must also provide onCameraSet, inherited from CameraCallback.
 */
public interface MapInitializerCallback extends CameraCallback {

  /**
   * Return a camera position.  This callback allows you to tell the map where it should center
   * itself before rendering.
   *
   * @param venue a map containing levels to extract features from to draw the map
   * @return a simple CameraPosition object with any fields initialized that you would like to use
   * as the center point for the map.
   */
  CameraPosition initWithCameraPosition(@NonNull Venue venue);

  /**
   * Setup UI settings for later use in the {@link PIMapView}.
   */
  void initWithUiSettings(@NonNull UiSettings uiSettings);
}
