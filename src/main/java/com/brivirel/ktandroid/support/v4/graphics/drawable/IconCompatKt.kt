/*
 * Inline builders of IconCompat from a drawable resource id, a Bitmap or a byte-array slice; with
 * the defaults offset 0 and length size, the whole array is used.
 */
package com.brivirel.ktandroid.support.v4.graphics.drawable

import android.content.Context
import android.graphics.Bitmap
import androidx.annotation.DrawableRes
import androidx.core.graphics.drawable.IconCompat

inline fun Context.getIcon(@DrawableRes resId: Int): IconCompat = IconCompat.createWithResource(this, resId)

inline fun Bitmap.asIcon(): IconCompat = IconCompat.createWithBitmap(this)

inline fun ByteArray.dataAsIcon(offset: Int = 0, length: Int = size): IconCompat = IconCompat.createWithData(this, offset, length)
