/*
 * Loads a vector drawable through this context's Resources and uses the context's own theme by
 * default. The result is null when VectorDrawableCompat cannot create the drawable.
 */
package com.brivirel.ktandroid.appcompat.content

import android.content.Context
import android.content.res.Resources
import androidx.annotation.DrawableRes
import androidx.vectordrawable.graphics.drawable.VectorDrawableCompat
import com.brivirel.ktandroid.appcompat.content.res.getVectorDrawableCompat

fun Context.getVectorDrawableCompat(
    @DrawableRes drawable: Int,
    theme: Resources.Theme? = this.theme
): VectorDrawableCompat? {
    return resources.getVectorDrawableCompat(drawable, theme)
}
