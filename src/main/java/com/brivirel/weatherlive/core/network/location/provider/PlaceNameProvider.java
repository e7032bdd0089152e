package com.brivirel.weatherlive.core.network.location.provider;

/**
 * Resolves a location name for geographic coordinates.
 */
public interface PlaceNameProvider {
    /**
     * Performs reverse geocoding: converts geographic coordinates into a location name.
     *
     * @param lat Latitude.
     * @param lon Longitude.
     * @return The resolved location name.
     */
    String reverseGeocode(double lat, double lon);
}
