package com.torreria.location.geofence;

/**
 * How near the user is to a venue. Stored in parcels by ordinal: append only.
 */
public enum VenueProximityState {
    UNKNOWN,
    OUT_OF_VENUE,
    NEAR_VENUE,
    IN_VENUE_CONFIRMED
}
