package com.torreria.location.geofence;

/**
 * Told when the user's proximity to a venue changes.
 */
public interface VenueProximityListener {

    void onVenueProximityStateChanged(VenueProximityInfo info);
}
