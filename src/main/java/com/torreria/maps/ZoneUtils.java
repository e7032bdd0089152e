package com.torreria.maps;

import androidx.annotation.NonNull;

import com.torreria.feeds.ZoneEntity;

/**
 * Geometry of zones: distances between coordinates and headings on a zone's map.
 */
public final class ZoneUtils {

    private static final double EARTH_RADIUS_METERS = 6371008.8;
    private static final double FEET_PER_METER = 3.28084;

    private ZoneUtils() {
    }

    /**
     * A distance in meters and feet.
     */
    public static class CalculatedDistance {
        public final double meters;
        public final double feet;

        CalculatedDistance(double meters) {
            this.meters = meters;
            this.feet = meters * FEET_PER_METER;
        }
    }

    /**
     * The great-circle (haversine) distance between two coordinates.
     */
    @NonNull
    public static CalculatedDistance calculateDistance(double lat1, double lng1, double lat2, double lng2) {
        double dLat = Math.toRadians(lat2 - lat1);
        double dLng = Math.toRadians(lng2 - lng1);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2))
                * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        double c = 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
        return new CalculatedDistance(EARTH_RADIUS_METERS * c);
    }

    /**
     * A compass (true) heading turned into a heading on the zone's map, whose top edge runs from
     * the zone's corner 1 to corner 2: the heading less that edge's bearing, in [0, 360).
     */
    public static double zoneHeadingForTrueHeading(@NonNull Zone zone, float trueHeading) {
        ZoneEntity entity = zone.getZoneEntity();
        double lat1 = Math.toRadians(entity.point1Latitude);
        double lat2 = Math.toRadians(entity.point2Latitude);
        double dLng = Math.toRadians(entity.point2Longitude - entity.point1Longitude);
        double y = Math.sin(dLng) * Math.cos(lat2);
        double x = Math.cos(lat1) * Math.sin(lat2) - Math.sin(lat1) * Math.cos(lat2) * Math.cos(dLng);
        double edgeBearing = Math.toDegrees(Math.atan2(y, x));
        // The top edge points east (90 degrees) on an unrotated map.
        double heading = trueHeading - (edgeBearing - 90);
        heading %= 360;
        return heading < 0 ? heading + 360 : heading;
    }
}
