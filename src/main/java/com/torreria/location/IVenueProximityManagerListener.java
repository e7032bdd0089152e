package com.torreria.location;

import com.torreria.feeds.VenueEntity;
import com.torreria.location.geofence.VenueProximityInfo;

/**
 * Hears {@link VenueProximityManager}: the nearest venue and entering or leaving it.
 */
interface IVenueProximityManagerListener {

    void onVenueProximityManagerInitialized(VenueProximityInfo info);

    void onVenueEntered(VenueProximityInfo info);

    void onVenueEntityChanged(VenueEntity venue);

    void onVenueLeaving(VenueProximityInfo info);
}
