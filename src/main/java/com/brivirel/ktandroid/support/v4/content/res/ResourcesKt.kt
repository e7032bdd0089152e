/*
 * Extension functions on Resources that build a RoundedBitmapDrawable from a file path, a Bitmap
 * or an InputStream by passing the receiver Resources to RoundedBitmapDrawableFactory.create.
 */
package com.brivirel.ktandroid.support.v4.content.res

import android.content.res.Resources
import android.graphics.Bitmap
import androidx.core.graphics.drawable.RoundedBitmapDrawable
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory
import java.io.InputStream

/**
 * Each overload is inline, so a call compiles straight to the matching factory call.
 */
inline fun Resources.createRoundBitmapDrawable(filepath: String): RoundedBitmapDrawable =
    RoundedBitmapDrawableFactory.create(this, filepath)

inline fun Resources.createRoundBitmapDrawable(bitmap: Bitmap): RoundedBitmapDrawable =
    RoundedBitmapDrawableFactory.create(this, bitmap)

inline fun Resources.createRoundBitmapDrawable(inputStream: InputStream): RoundedBitmapDrawable =
    RoundedBitmapDrawableFactory.create(this, inputStream)
