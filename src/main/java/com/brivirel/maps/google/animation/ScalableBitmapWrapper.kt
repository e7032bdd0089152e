/*
 * Scales one source bitmap into a fixed-size transparent canvas and returns that canvas as the
 * frame. The canvas is sized once for the largest scale. Each call to scale clears it and redraws
 * the source at the requested size, placed according to the icon anchor.
 */
package com.brivirel.maps.google.animation

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.Rect
import com.brivirel.maps.google.IconAnchor
import kotlin.math.max

class ScalableBitmapWrapper(original: Bitmap,
                            maxScale: Float,
                            private val iconAnchor: IconAnchor
) {
    private val original = original
    private val originalBounds = Rect(0, 0, original.width, original.height)
    private val scaledBounds = Rect()
    /**
     * Never smaller than the source, so a maxScale below 1 still leaves room for scale(1). With
     * scale 1.3 and a 100x100 source this is 130x130.
     */
    private val maxSizeBitmap = Bitmap.createBitmap(
            max(original.width, (original.width * maxScale).toInt()),
            max(original.height, (original.height * maxScale).toInt()),
            Bitmap.Config.ARGB_8888)
    private val maxSizeBitmapCanvas = Canvas(maxSizeBitmap)
    private val maxSizeBitmapPaint = Paint().apply {
        isFilterBitmap = true
    }

    /**
     * Returns the same shared bitmap on every call, so each result overwrites the previous one.
     * Example with the 130 canvas, value 1.0 and anchor x 0.5: width 100, left offset
     * (130-100)*0.5 = 15.
     */
    fun scale(value: Float, alpha: Int = 255): Bitmap {
        maxSizeBitmapPaint.alpha = alpha

        val scaledWidth = (original.width * value).toInt()
        val scaledHeight = (original.height * value).toInt()
        scaledBounds.set(0, 0, scaledWidth, scaledHeight)
        // position scaled bounds inside maxSizeBitmap according to the icon anchor
        scaledBounds.offset(
                ((maxSizeBitmap.width - scaledWidth) * iconAnchor.x).toInt(),
                ((maxSizeBitmap.height - scaledHeight) * iconAnchor.y).toInt()
        )
        // The canvas is reused, so a smaller frame drawn over a larger one would leave stale
        // pixels without this clear.
        maxSizeBitmapCanvas.drawColor(0x00000000, PorterDuff.Mode.CLEAR)
        maxSizeBitmapCanvas.drawBitmap(original, originalBounds, scaledBounds, maxSizeBitmapPaint)
        return maxSizeBitmap
    }
}
