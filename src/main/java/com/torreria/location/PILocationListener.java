package com.torreria.location;

import com.torreria.maps.PILocation;
import com.torreria.net.requestor.PIError;

/**
 * Receives the locations dispatched by {@link PILocationManager} and its errors.
 */
public interface PILocationListener {

    void onLocationChanged(PILocation location);

    void onPILocationManagerError(PIError error);
}
