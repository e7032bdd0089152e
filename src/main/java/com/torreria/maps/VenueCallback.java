package com.torreria.maps;

import androidx.annotation.NonNull;

/**
 * The VenueCallback interface encompasses callbacks
 * used to tell client listeners when a venue has been loaded.
 *
 * <p>
 * <code>
 * <pre>
 * private VenueCallback venueCallback = new VenueCallback() {
 *
 *    void onVenueLoaded(Venue venue) {
 *    }
 *
 *    void onVenueLoadError(String venueId, Exception error) {
 *    }
 *
 *    void onVenueUpdated(Venue venue) {
 *    }
 *  };
 * </pre>
 *</code>
 */
public interface VenueCallback {
  /**
   * Triggered when a client is done parsing a venue
   *
   * @param venue The {@link Venue} that is available
   */
  void onVenueLoaded(Venue venue);

  /**
   * Triggered when an error occurs loading the venue
   *
   * @param venueId The {@link Venue} id that failed to
   *              load
   * @param error The {@link Exception} that is related
   *              to the error
   */
  void onVenueLoadError(@NonNull String venueId, Exception error);

  /**
   * Triggered when a venue has been updated
   *
   * @param venue The {@link Venue} that is available
   */
  void onVenueUpdated(Venue venue);
}
