/*
 * Holds a replaceable ScalableBitmapWrapper. switch and scale synchronize on this instance, so a
 * switch never interleaves with a scale running on another thread.
 */
package com.brivirel.maps.google.animation

import android.graphics.Bitmap
import com.brivirel.maps.google.IconAnchor

internal class SwitchableBitmapWrapper(bitmap: Bitmap, private val maxScale: Float, private val iconAnchor: IconAnchor) {
    private var wrapper: ScalableBitmapWrapper = ScalableBitmapWrapper(bitmap, maxScale, iconAnchor)

    @Synchronized
    fun switch(bitmap: Bitmap) {
        wrapper = ScalableBitmapWrapper(bitmap, maxScale, iconAnchor)
    }

    @Synchronized
    fun scale(value: Float, alpha: Int = 255): Bitmap {
        return wrapper.scale(value, alpha)
    }
}
