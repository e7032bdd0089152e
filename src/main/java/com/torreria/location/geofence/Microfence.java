/*
 * Describes one monitored area plus the state the manager keeps for it. The area is a pluggable
 * shape: a latitude/longitude circle, a circle in a zone's map coordinates, or a polygon in a
 * zone's map coordinates. Fluent setters build the fence. The manager then fills in the pending
 * intent, the initial trigger and the product flag, and reads and writes the last transition as
 * locations arrive. contains delegates to the shape. getRegion hands the shape to a RegionVisitor,
 * which receives exactly one of its three callbacks depending on the shape kind.
 */
package com.torreria.location.geofence;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.PointF;
import android.graphics.RectF;
import android.location.Location;
import android.os.Bundle;

import androidx.annotation.CallSuper;
import androidx.annotation.IntDef;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.VisibleForTesting;

import com.torreria.maps.PILocation;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Defines a geographic area monitored in the {@link MicrofenceManager}.
 *
 * Microfences can be either location based or zone based. An application can add Microfences using
 * {@link MicrofenceRequest}.
 *
 * The Microfence has a transition type: Enter, exit, Dwell, or None. The dwelling is based on
 * {@link #setLoiteringDelay(int)} and is automatically started every time the App enters the
 * microfence. The timer automatically stops on exit.
 */
public class Microfence {

    /**
     * Bundle keys under which addMicrofencesFromProducts stores the product and the product
     * location in each fence's extras.
     */
    public static final String EXTRA_PRODUCT = "com.torreria.location.geofence.product";
    public static final String EXTRA_LOCATION = "com.torreria.location.geofence.location";

    /**
     * Intent extra keys; the manager puts the new and previous transition as ints under these
     * before sending the pending intent.
     */
    public static final String MICROFENCE_EXTRA_TRANSITION = "MICROFENCE_EXTRA_TRANSITION";
    public static final String MICROFENCE_EXTRA_LAST_TRANSITION = "MICROFENCE_EXTRA_LAST_TRANSITION";

    /**
     * Defines {@link Microfence} transitions state.
     */
    @Retention(RetentionPolicy.SOURCE)
    @IntDef({
            // Single-transition values. They are distinct bits (0, 1, 2, 4), so they can be ORed
            // into a mask.
            Microfence.MICROFENCE_TRANSITION_NONE,
            Microfence.MICROFENCE_TRANSITION_ENTER,
            Microfence.MICROFENCE_TRANSITION_EXIT,
            Microfence.MICROFENCE_TRANSITION_DWELL
    })
    public @interface MicrofenceTransition {
    }

    /**
     * The zone does not care about {@link MicrofenceManager#onLocationChanged(PILocation)} calls.
     */
    public static final int MICROFENCE_TRANSITION_NONE = 0;
    /**
     * The zone detects entering events.
     */
    public static final int MICROFENCE_TRANSITION_ENTER = 1;
    /**
     * The zone detects exit events.
     */
    public static final int MICROFENCE_TRANSITION_EXIT = 2;
    /**
     * The zone is detecting that the user is within the zone for a time span longer than the loitering delay.
     *
     * @see Microfence#setLoiteringDelay(int)
     */
    public static final int MICROFENCE_TRANSITION_DWELL = 4;

    /**
     * Defines the possible combinations of {@link Microfence} transitions state.
     */
    @Retention(RetentionPolicy.SOURCE)
    @IntDef({
            // Every OR of the three flags, for example ENTER | DWELL = 1 | 4 = 5. NONE (0) as a
            // mask lets no transition send an intent.
            Microfence.MICROFENCE_TRANSITION_NONE,
            Microfence.MICROFENCE_TRANSITION_ENTER,
            Microfence.MICROFENCE_TRANSITION_EXIT,
            Microfence.MICROFENCE_TRANSITION_DWELL,
            Microfence.MICROFENCE_TRANSITION_ENTER | Microfence.MICROFENCE_TRANSITION_EXIT,
            Microfence.MICROFENCE_TRANSITION_ENTER | Microfence.MICROFENCE_TRANSITION_DWELL,
            Microfence.MICROFENCE_TRANSITION_EXIT | Microfence.MICROFENCE_TRANSITION_DWELL,
            Microfence.MICROFENCE_TRANSITION_ENTER | Microfence.MICROFENCE_TRANSITION_EXIT | Microfence.MICROFENCE_TRANSITION_DWELL
    })
    public @interface MicrofenceTransitionMask {
    }

    /**
     * Each shape calls exactly one method: a zone circle calls the zone overload, a
     * latitude/longitude circle calls the latitude/longitude overload, and a polygon calls
     * visitRegion.
     */
    public interface RegionVisitor {
        void visitCircularRegion(@NonNull String zoneUUID, float x, float y, float radius);

        void visitCircularRegion(double latitude, double longitude, float radius);

        void visitRegion(@NonNull String zoneUUID, @NonNull PointF... vertices);
    }

    /**
     * Geometry behind a fence; contains decides inside/outside for a user position.
     */
    private interface Shape {
        void acceptVisitor(RegionVisitor visitorRegion);

        boolean contains(@NonNull PILocation userPosition);

        void bounds(@NonNull RectF result);
    }

    /**
     * Copied into every intent the manager sends for this fence, before the transition extras are
     * added.
     */
    @Nullable
    private Bundle extras;

    /**
     * Stays null until a set*Region method is called; each call replaces the previous shape.
     */
    private Shape shape = null;

    /**
     * Time after ENTER before the manager's timer promotes the fence to DWELL.
     */
    private int loiteringDelayMs = 20; // in ms

    /**
     * Set by MicrofenceManager.addMicrofences and used to report transitions.
     */
    private PendingIntent pendingIntent;

    /**
     * By default ENTER, EXIT and DWELL may all send an intent (mask 1 | 2 | 4 = 7).
     */
    private int transitionMask = MICROFENCE_TRANSITION_ENTER | MICROFENCE_TRANSITION_EXIT | MICROFENCE_TRANSITION_DWELL;

    /**
     * Starts as NONE (0); the manager moves it to ENTER, EXIT or DWELL.
     */
    @MicrofenceTransition
    private int lastTransition = 0;

    /**
     * Marks fences built from downloaded products, so removeMicrofencesSetByProductID can find
     * them.
     */
    private boolean isAssociatedWithProductId;

    /**
     * Request initial-trigger flags; they only matter for a transition out of NONE.
     */
    private int initialTrigger;

    /**
     * Throws IllegalStateException when no region setter has been called yet.
     */
    @CallSuper
    boolean contains(@NonNull PILocation userPosition) {
        if (shape == null) {
            throw new IllegalStateException(getClass().getSimpleName() + " is not fully built");
        }
        return shape.contains(userPosition);
    }

    @Nullable
    Bundle getExtras() {
        return extras;
    }

    int getInitialTrigger() {
        return initialTrigger;
    }

    @MicrofenceTransition
    int getLastTransition() {
        return lastTransition;
    }

    int getLoiteringDelayMs() {
        return loiteringDelayMs;
    }

    public PendingIntent getPendingIntent() {
        return pendingIntent;
    }

    @CallSuper
    public void getRegion(@NonNull Microfence.RegionVisitor regionVisitor) {
        shape.acceptVisitor(regionVisitor);
    }

    @MicrofenceTransitionMask
    int getTransitionMask() {
        return transitionMask;
    }

    boolean isAssociatedWithProductId() {
        return isAssociatedWithProductId;
    }

    /**
     * Package-visible hook so tests can intercept delivery; requestCode is passed as the
     * PendingIntent result code.
     */
    @VisibleForTesting
    void sendPendingIntent(@NonNull Context context, int requestCode, @NonNull Intent intent) throws PendingIntent.CanceledException {
        pendingIntent.send(context, requestCode, intent);
    }

    @CallSuper
    @NonNull
    public Microfence setCircularRegion(double latitude, double longitude, float radius) {
        // Replaces any zone circle or polygon set earlier.
        shape = new LatLngCircle(latitude, longitude, radius);
        return this;
    }

    public Microfence setExtras(@Nullable Bundle bundle) {
        extras = bundle;
        return this;
    }

    void setInitialTrigger(int initialTrigger) {
        this.initialTrigger = initialTrigger;
    }

    void setIsAssociatedWithProductId(boolean isAssociatedWithProductId) {
        this.isAssociatedWithProductId = isAssociatedWithProductId;
    }

    void setLastTransition(@MicrofenceTransition int lastTransition) {
        this.lastTransition = lastTransition;
    }

    /**
     * Delay in milliseconds.
     */
    public Microfence setLoiteringDelay(int loiteringDelayMs) {
        this.loiteringDelayMs = loiteringDelayMs;
        return this;
    }

    void setPendingIntent(PendingIntent pendingIntent) {
        this.pendingIntent = pendingIntent;
    }

    @CallSuper
    @NonNull
    public Microfence setRegion(@NonNull String zoneUUID, @NonNull PointF... vertices) {
        // ZonePolygon throws IllegalArgumentException for fewer than three vertices.
        shape = new ZonePolygon(zoneUUID, vertices);
        return this;
    }

    public Microfence setTransitionMask(@MicrofenceTransitionMask int transitionMask) {
        this.transitionMask = transitionMask;
        return this;
    }

    /**
     * @param zoneUUID The UUID of the zone
     * @param x        The X coordinate (map point)
     * @param y        The Y coordinate (map point)
     * @param radius   The radius of the region, in the unit of the Map point coordinate system
     * @return the Microfence builder
     */
    public Microfence setCircularRegion(@NonNull String zoneUUID, float x, float y, float radius) {
        shape = new ZoneCircle(zoneUUID, x, y, radius);
        return this;
    }

    /**
     * Uses android.location.Location.distanceTo, which returns metres along the earth's surface,
     * so the radius is compared in metres.
     */
    private static class LatLngCircle implements Shape {

        /**
         * The provider string only labels the Location object.
         */
        private final Location location = new Location("LatLngCircle");
        private final float radius;

        public LatLngCircle(double latitude, double longitude, float radius) {
            location.setLatitude(latitude);
            location.setLongitude(longitude);
            this.radius = radius;
        }

        /**
         * The latitude and longitude are read back from the stored Location.
         */
        @Override public void acceptVisitor(RegionVisitor visitorRegion) {
            visitorRegion.visitCircularRegion(location.getLatitude(), location.getLongitude(), radius);
        }

        @Override
        public boolean contains(@NonNull PILocation userPosition) {
            Location userLocation = new Location("LatLngCircle");
            userLocation.setLatitude(userPosition.lat);
            userLocation.setLongitude(userPosition.lng);
            // The boundary counts as inside (<=).
            return userLocation.distanceTo(location) <= radius;
        }

        @Override
        public void bounds(@NonNull RectF result) {
            throw new UnsupportedOperationException("Not yet implemented");
        }
    }

    /**
     * Keeps the squared radius so contains needs no square root per check.
     */
    private static class ZoneCircle implements Shape {

        private final RectF bounds;
        private final float sqrRadius;
        private final String zoneUUID;
        private final float x;
        private final float y;

        @Override
        public void acceptVisitor(RegionVisitor visitorRegion) {
            // Recovers the radius as sqrt(radius²), equal to the input up to float rounding.
            visitorRegion.visitCircularRegion(zoneUUID, x, y, (float) Math.sqrt(sqrRadius));
        }

        @CallSuper
        @Override
        public boolean contains(@NonNull PILocation userPosition) {
            // A position in any other zone is never inside.
            if (!zoneUUID.equals(userPosition.zone)) {
                return false;
            }
            PointF mapPoint = userPosition.getMapPoint();
            // Shifts the point so the centre becomes the origin. Example: centre (10, 10), radius
            // 5 gives sqrRadius 25; point (13, 14) becomes (3, 4), and 9 + 16 = 25 <= 25, so it is
            // inside.
            mapPoint.offset(-x, -y);
            return ((mapPoint.x * mapPoint.x) + (mapPoint.y * mapPoint.y)) <= sqrRadius;
        }

        private ZoneCircle(@NonNull String zoneUUID, float x, float y, float radius) {
            this.zoneUUID = zoneUUID;
            this.x = x;
            this.y = y;
            this.sqrRadius = radius * radius;
            // Axis-aligned square enclosing the circle, returned by bounds().
            bounds = new RectF(x - radius, y - radius, x + radius, y + radius);
        }

        @Override
        public void bounds(@NonNull RectF result) {
            result.set(bounds);
        }
    }

    /**
     * Polygon in a zone's map coordinates. Inside is tested by a non-zero winding number, so
     * self-overlapping parts count as inside.
     */
    private static class ZonePolygon implements Shape {

        private final PointF[] points;
        private final RectF bounds;
        private final String zoneUUID;

        /**
         * Counts signed crossings of a ray cast to the right of p. An upward edge with p strictly
         * to its left adds 1; a downward edge with p to its right subtracts 1. A non-zero total
         * means inside.
         */
        private static int getWindingNumber(PointF p, PointF[] v) {
            int wn = 0;
            for (int i = 0; i < v.length; i++) {
                // The modulo wraps the last vertex back to the first, closing the polygon.
                int next = (i + 1) % v.length;
                if (v[i].y <= p.y) {
                    if (v[next].y > p.y && isLeft(v[i], v[next], p) > 0) {
                        wn += 1;
                    }
                } else {
                    if (v[next].y <= p.y && isLeft(v[i], v[next], p) < 0) {
                        wn -= 1;
                    }
                }
            }
            return wn;
        }

        /**
         * Cross product of p0→p1 and p0→p2: positive if p2 is left of the line, negative if right,
         * 0 if on it. Example: p0 (0, 0), p1 (1, 0), p2 (0, 1) gives 1·1 − 0·0 = 1, so left.
         */
        private static float isLeft(PointF p0, PointF p1, PointF p2) {
            return (p1.x - p0.x) * (p2.y - p0.y) - (p2.x - p0.x) * (p1.y - p0.y);
        }

        @Override
        public void acceptVisitor(RegionVisitor visitorRegion) {
            visitorRegion.visitRegion(zoneUUID, points);
        }

        @CallSuper
        @Override
        public boolean contains(@NonNull PILocation userPosition) {
            PointF p = userPosition.getMapPoint();
            // Cheap checks run first: zone, then bounding box, then winding number.
            // RectF.contains(x, y) excludes the right and bottom edges, so points on the maximum x
            // or y edge are reported outside.
            return zoneUUID.equals(userPosition.zone) &&
                    bounds.contains(p.x, p.y) && getWindingNumber(p, points) != 0;
        }

        private ZonePolygon(@NonNull String zoneUUID, @NonNull PointF... vertices) {
            this.zoneUUID = zoneUUID;
            this.points = vertices;
            if (vertices.length < 3) {
                throw new IllegalArgumentException("The polygon must have at least 3 points");
            }
            // Starts the box at the first vertex; a default RectF is (0, 0, 0, 0), and union would
            // pull the origin into the box.
            bounds = new RectF(vertices[0].x, vertices[0].y, vertices[0].x, vertices[0].y);
            for (PointF vertex : vertices) {
                bounds.union(vertex.x, vertex.y);
            }
        }

        @Override
        public void bounds(@NonNull RectF result) {
            result.set(bounds);
        }
    }
}
