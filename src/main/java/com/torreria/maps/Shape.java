package com.torreria.maps;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.sun.jna.ptr.PointerByReference;

import java.util.UUID;

/**
 * A shape drawn over a zone's map. It is pending until the renderer has made its polygon.
 */
public abstract class Shape {

    @NonNull final String mUUID = UUID.randomUUID().toString();
    @Nullable @ColorInt final Integer mFillColor;

    @Nullable PointerByReference mPolygon;
    @Nullable PointerByReference mRoute;
    @Nullable PointerByReference mZone;

    protected Shape(@Nullable @ColorInt Integer fillColor) {
        mFillColor = fillColor;
    }

    @NonNull
    public String getUUID() {
        return mUUID;
    }

    public boolean isPending() {
        return mPolygon == null;
    }
}
