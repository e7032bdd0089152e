/*
 * Turns a Drawable into a Bitmap, either returning a BitmapDrawable's existing bitmap or rendering
 * the drawable into a new ARGB_8888 bitmap.
 */
package com.brivirel.maps.commons.utils

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable

fun Drawable.toBitmap(): Bitmap {
    // Returns that bitmap itself, not a copy.
    if (this is BitmapDrawable && bitmap != null) {
        return bitmap
    }
    // If either dimension is 0 or -1, the code falls back to 1x1 instead of letting createBitmap
    // fail.
    val bitmap: Bitmap = if (intrinsicWidth > 0 && intrinsicHeight > 0) {
        Bitmap.createBitmap(intrinsicWidth, intrinsicHeight, Bitmap.Config.ARGB_8888)
    } else {
        Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888) // Single color bitmap will be created of 1x1 pixel
    }
    val canvas = Canvas(bitmap)
    setBounds(0, 0, canvas.getWidth(), canvas.getHeight())
    draw(canvas)
    return bitmap
}
