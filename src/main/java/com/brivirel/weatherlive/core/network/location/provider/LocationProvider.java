package com.brivirel.weatherlive.core.network.location.provider;

import com.brivirel.weatherlive.core.network.model.LocationInfoDataNetwork;

/**
 * Supplies location data for geographic coordinates.
 */
public interface LocationProvider {

    /**
     * Coordinates are passed latitude first, then longitude, followed by the locale string.
     */
    LocationInfoDataNetwork geocode(double lat, double lng, String locale);

}
