/*
 * Forwards to VectorDrawableCompat.create and passes the given theme along unchanged; the theme is
 * null by default.
 */
package com.brivirel.ktandroid.appcompat.content.res

import android.content.res.Resources
import androidx.annotation.DrawableRes
import androidx.vectordrawable.graphics.drawable.VectorDrawableCompat

fun Resources.getVectorDrawableCompat(
    @DrawableRes drawable: Int,
    theme: Resources.Theme? = null
): VectorDrawableCompat? {
    return VectorDrawableCompat.create(this, drawable, theme)
}
