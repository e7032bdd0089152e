/*
 * Describes a filled polygon on one zone by its corner points. The array is cloned, but the PointF
 * objects inside it are still shared with the caller.
 */
package com.torreria.maps;

import android.graphics.PointF;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;

/**
 * A polygon through points (map units) of one zone.
 */
public class PointsShape extends Shape {

    @NonNull final String mZoneUUID;
    @NonNull final PointF[] mPoints;

    public PointsShape(@NonNull String zoneUUID, @NonNull PointF[] points, @ColorInt int fillColor) {
        super(fillColor);
        mZoneUUID = zoneUUID;
        mPoints = points.clone();
    }
}
