/*
 * Immutable start point for a nearby search, created only by its two factories. mapPoint fills x
 * and y and leaves lat and lng null. geoPoint does the reverse. Both set zone and a type string.
 */
package com.torreria.search;

import androidx.annotation.NonNull;

/**
 * The point a nearby search starts from: a point on a zone's map or a latitude/longitude.
 */
public class AnchorNearbyPoint {

    /**
     * Either "MapPoint" or "GeoPoint", matching the coordinate pair that is non-null.
     */
    public final String type;
    public final Float x;
    public final Float y;
    public final Double lat;
    public final Double lng;
    public final String zone;

    private AnchorNearbyPoint(String type, Float x, Float y, Double lat, Double lng, String zone) {
        this.type = type;
        this.x = x;
        this.y = y;
        this.lat = lat;
        this.lng = lng;
        this.zone = zone;
    }

    @NonNull
    public static AnchorNearbyPoint mapPoint(float x, float y, @NonNull String zone) {
        return new AnchorNearbyPoint("MapPoint", x, y, null, null, zone);
    }

    @NonNull
    public static AnchorNearbyPoint geoPoint(double lat, double lng, @NonNull String zone) {
        return new AnchorNearbyPoint("GeoPoint", null, null, lat, lng, zone);
    }
}
