package com.torreria.maps.model;

import android.graphics.PointF;

import androidx.annotation.NonNull;

import com.torreria.maps.PIMGLCameraAttrs;
import com.torreria.maps.Zone;

/**
 * The value class defining the values that describe the virtual camera looking at the map.
 * The primary coordinate space of the map is defined in the 'Map Units'. These Map Units match
 * the pixel values of a PNG in one-to-one correspondence. This allows geographic terms like
 * 'kilometers' to be converted to map points by the size of the map image that corresponds to those
 * terms.
 * The position describes the zone-specific point that the camera is orbiting around.
 * The camera only allows for orbiting that point (rotation), tilting from the point toward the
 * horizon, and zooming into the point represented by allowing a defined amount of the map to be
 * visible for the display.
 *
 * A copy of a camera position can be made with a {@link PIMGLCameraAttrs} map state structure
 * applied to it via {@link #copyWithAttrs(PIMGLCameraAttrs)}.
 *
 * <pre>
 *     {@code
 *          Zone initialZoneForMap = ...;
 *          CameraPosition position = CameraPosition.createWith(initialZoneForMap, false)
 *              .zoomPercent(0.5f)
 *              .build();
 *     }
 * </pre>
 * A position within a zone is defined by the {@link Zone} and the x,y PointF "in the zone".
 */
public final class CameraPosition {

    /**
     * The builder for the CameraPosition value class. The camera position cannot be fully
     * initialized without a Zone. Therefore, the builder requires the Zone at creation time via
     * the static {@link #createWith(Zone)}.
     */
    public static final class Builder {
        private Zone    zone = null;
        private PointF  pointInZone;
        private float   rotation = 0f;
        private float   visibleMapWidth = 0f;
        private float   tilt = 0f;
        private boolean fitToScreen = false;

        /**
         * Builds the final CameraPosition from the CameraPosition.Builder. Clients calls
         * {@code
         *      Zone z = ...;
         *      CameraPosition cp = CameraPosition.createWith(z)
         *      // chained building of the camera position
         *      .pointInZone(new PointF(200,300))
         *      .zoomPercent(0.5f)
         *      .tilt(15f)
         *      .rotation(90f)
         *      .build(); // required terminal method to create CameraPosition
         * }
         *
         * @return CameraPosition
         */
         public CameraPosition build () {
            return new CameraPosition(this);
        }

        /**
         * Setting whether the map should fit to the screen's bounds in either dimension or
         * whether the map image should fill the screen (cropping the excess perpendicular to
         * the fit dimension)
         * @param fitToScreen if true this will fit the image to the screen, as the map start out
         *                    fits in the width dimension.
         *
         *                    if false this will fill the screen, the image
         *                    may extend past the screen edges
         * @return the builder
         */
        public Builder fitToScreen(boolean fitToScreen) {
            // The zone must be set before this call, because the width is read from the zone's
            // image size. Passing false leaves visibleMapWidth as it was.
            this.fitToScreen = fitToScreen;
            if (this.fitToScreen) {
                PointF imageSize = this.zone.getImageSizeInMapUnits();
                // The x > 0 check keeps the ratio from dividing by zero. Images that are
                // landscape, square or zero-width fall through to their width.
                if (imageSize.y > imageSize.x && imageSize.x > 0) {
                    float imageRatio = imageSize.y / imageSize.x;
                    // This product equals the image height. For a 400x800 image the ratio is 2, so
                    // visibleMapWidth becomes 800.
                    this.visibleMapWidth = imageSize.x * imageRatio;
                } else {
                    this.visibleMapWidth = imageSize.x;
                }
            }
            return this;
        }

        /**
         * Adjusts the point in the zone for the camera's position.
         *
         * @param pointInZone PointF for the location in the {@link #zone(Zone)} of the position.
         * @return Builder
         */
        public Builder pointInZone (PointF pointInZone) {
            this.pointInZone = pointInZone;
            return this;
        }

        /**
         * Specifies how much the camera orbits around above the x,y position. This rotates the
         * map to align different direction. A rotation of 0 degrees means the map does not rotate.
         *
         * @param rotation number of degrees to rotate around the point.
         * @return Builder
         */
        public Builder rotation (float rotation) {
            this.rotation = rotation;
            return this;
        }

        /**
         * Specifies how much tilt to apply to the camera. Degree of 0-90 expected.
         *
         * @param tilt tilt amount for the map, angled back toward the horizon. 0 degrees means
         *             the camera is orthogonal (looking straight down). A degree of 90f would mean
         *             that the camera would point towards the horizon.
         * @return Builder
         */
        public Builder tilt (float tilt) {
            // Values outside 0-90, including NaN, are dropped silently, and the previous tilt is
            // kept.
            if (0f <= tilt && tilt <= 90f) {
                this.tilt = tilt;
            }
            return this;
        }

        /**
         * Specifies how many Map Units the camera can view.
         *
         * @param visibleMapWidth the number of map units that are visible across the map's width at
         *                        this position.
         * @return Builder
         */
        public Builder visibleMapWidth (float visibleMapWidth) {
            // Zero, negative and NaN widths are ignored, and the previous width is kept.
            if (visibleMapWidth > 0f) {
                this.visibleMapWidth = visibleMapWidth;
            }
            return this;
        }

        /**
         * The zone defines the view for the position to represents. This establishes
         * a position's camera view in a zone's map.
         */
        public Builder zone (@NonNull Zone zone) {
            this.zone = zone;
            return this;
        }

        /**
         * Updates the {@link #visibleMapWidth(float)} using a zoom percent. For example, 0.5f will
         * zoom in showing half of the total map width to 2f will zoom out showing twice the
         * total map width.
         *
         * @see #visibleMapWidth(float)
         * @param zoomPercent 0.5f: half of the map visible, 2f: double of the map visible.
         * @return Builder
         */
        public Builder zoomPercent(float zoomPercent) {
            // Nothing changes without a zone or with a non-positive zoom. The > 0 check also keeps
            // the divisions below off zero.
            if (null != this.zone && zoomPercent > 0) {
                PointF imageSize = this.zone.getImageSizeInMapUnits();
                // fitToScreen(true) must be called before this for portrait images to use the
                // height-based width; the call order changes the result.
                if (this.fitToScreen && imageSize.y > imageSize.x && imageSize.x > 0) {
                    float imageRatio = imageSize.y / imageSize.x;
                    this.visibleMapWidth = (imageSize.x * imageRatio) / zoomPercent;
                } else {
                    // For example, an image 400 units wide with zoomPercent 2 gives
                    // visibleMapWidth 200.
                    this.visibleMapWidth = imageSize.x / zoomPercent;
                }
            }
            return this;
        }

        public Builder() {
        }

        /**
         * Creates a builder from a copy of a position's values
         * @param cp CameraPosition to copy
         */
        public Builder(CameraPosition cp) {
            this.zone = cp.zone;
            // The point is copied, so changing this builder's PointF never touches the source
            // position. The source's pointInZone must be non-null.
            this.pointInZone = new PointF(cp.pointInZone.x, cp.pointInZone.y);
            this.rotation = cp.rotation;
            this.visibleMapWidth = cp.visibleMapWidth;
            this.tilt = cp.tilt;
            this.fitToScreen = cp.fitToScreen;
        }
    }

    /**
     * Initializes a CameraPosition builder with an {@link Zone} and a center {@link PointF}
     * (the mapUnit midpoint).
     * @param zone resources and dimensions of a floor or product.
     * @return Builder instance of builder to chain position creation.
     */
    static public Builder createWith(@NonNull Zone zone) throws NullPointerException {
        // A null zone throws NullPointerException here. A 400x800 image centers on (200, 400).
        PointF imageSize = zone.getImageSizeInMapUnits();
        PointF centerPoint = new PointF(imageSize.x/2f, imageSize.y/2f);
        // The image width is applied only when it is positive; otherwise visibleMapWidth stays 0.
        return new Builder()
                .zone(zone)
                .pointInZone(centerPoint)
                .visibleMapWidth(imageSize.x);
    }

    /**
     * Initializes a CameraPosition builder with an {@link Zone} and a center {@link PointF}
     * (the mapUnit midpoint).
     *
     * @param zone resources and dimensions of a floor or product.
     * @param fitToScreen whether the map should fit to the screen's bounds in either dimension or
     *                    whether the map image should fill the screen (cropping the excess
     *                    perpendicular to the fit dimension)
     *
     * @return Builder instance of builder to chain position creation.
     */
    static public Builder createWith(@NonNull Zone zone, boolean fitToScreen) throws NullPointerException {
        PointF imageSize = zone.getImageSizeInMapUnits();
        PointF centerPoint = new PointF(imageSize.x/2f, imageSize.y/2f);
        // zone() must come before fitToScreen(), because fitToScreen reads the zone's image size.
        // With false, visibleMapWidth stays 0 until zoomPercent or visibleMapWidth is called.
        return new Builder().zone(zone)
                .pointInZone(centerPoint)
                .fitToScreen(fitToScreen);
    }

    /**
     * Returns a copy of this position with the {@link PIMGLCameraAttrs} applied.
     *
     * @param attrs the state map to apply to the returned CameraPosition
     * @return CameraPosition
     */
    public CameraPosition copyWithAttrs(@NonNull PIMGLCameraAttrs attrs) {
        return new CameraPosition(this, attrs);
    }

    /**
     * Returns the percent zoom value based on the map's image's width.
     * @return the ratio of the map's image width (in Map Units) and the {@link #visibleMapWidth}.
     */
    public float getZoomPercent() {
        // A position built from a bare Builder can have no zone, and then the result is NaN.
        if (null == this.zone) {
            return Float.NaN;
        }
        PointF imageSize = zone.getImageSizeInMapUnits();
        // Float division: a visibleMapWidth of 0 yields Infinity, or NaN if the image width is
        // also 0. For example, width 400 with visibleMapWidth 200 gives 2.
        return imageSize.x / this.visibleMapWidth;
    }

    /**
     * Make a copy of a {@link CameraPosition} into a new {@link CameraPosition} while applying
     * the {@link PIMGLCameraAttrs}.
     *
     * @param cp the base CameraPosition used for the zone and '#fitToScreen' value.
     * @param attrs the state map to apply to the returned CameraPosition
     */
    private CameraPosition(@NonNull CameraPosition cp, @NonNull PIMGLCameraAttrs attrs) {
        this.zone = cp.zone;
        // The attrs y is stored with its sign flipped, so attrs (10, 300) becomes point (10,
        // -300).
        this.pointInZone = new PointF(attrs.x, -attrs.y);
        // These values are copied as given, without the range checks the Builder setters apply. An
        // out-of-range tilt or a non-positive scope is kept.
        this.rotation = attrs.orbit;
        this.visibleMapWidth = attrs.scope;
        this.tilt = attrs.tilt;
        // Only zone and fitToScreen come from the base position; everything else comes from attrs.
        this.fitToScreen = cp.fitToScreen;
    }

    /* instance fields */
    final public Zone      zone;
    final public PointF    pointInZone;
    final public float     rotation;
    final public float     visibleMapWidth;
    final public float     tilt;
    final public boolean fitToScreen;

    /** use public CameraPosition builder to create */
    private CameraPosition(Builder builder) {
        this.zone = builder.zone;
        this.pointInZone = builder.pointInZone;
        this.rotation = builder.rotation;
        this.visibleMapWidth = builder.visibleMapWidth;
        this.tilt = builder.tilt;
        this.fitToScreen = builder.fitToScreen;
    }
}
