/*
 * Inline extension functions and properties on Drawable that forward to DrawableCompat, passing
 * the receiver as the first argument and keeping no state of their own. toCompat passes the
 * drawable through DrawableCompat.wrap and fromCompat through DrawableCompat.unwrap; the
 * deprecated wrap and unwrap forward to them.
 */
package com.brivirel.ktandroid.support.v4.graphics.drawable

import android.content.res.ColorStateList
import android.content.res.Resources
import android.graphics.ColorFilter
import android.graphics.PorterDuff
import android.graphics.drawable.Drawable
import androidx.core.graphics.drawable.DrawableCompat

inline fun Drawable.applyThemeCompat(theme: Resources.Theme) {
    DrawableCompat.applyTheme(this, theme)
}

inline val Drawable.canApplyThemeCompat
    get(): Boolean = DrawableCompat.canApplyTheme(this)

inline fun Drawable.clearColorFilterCompat() {
    DrawableCompat.clearColorFilter(this)
}

inline var Drawable.alphaCompat
    get() = DrawableCompat.getAlpha(this)
    set(value) {
        // Reads go through DrawableCompat.getAlpha, but writes call the platform Drawable.setAlpha
        // directly.
        setAlpha(value)
    }

@Deprecated(
    "Unreadable name",
    ReplaceWith("toCompat()", "com.brivirel.ktandroid.support.v4.graphics.drawable")
)
/**
 * Kept only as an alias for toCompat; the ReplaceWith hint lets the IDE rewrite callers to the new
 * name.
 */
inline fun Drawable.wrap(): Drawable = toCompat()
inline fun Drawable.toCompat(): Drawable = DrawableCompat.wrap(this)

@Deprecated(
    "Unreadable name",
    ReplaceWith("fromCompat()", "com.brivirel.ktandroid.support.v4.graphics.drawable")
)
inline fun Drawable.unwrap(): Drawable = fromCompat()
/**
 * The explicit Drawable type argument pins the generic return of DrawableCompat.unwrap, so the
 * result is typed Drawable.
 */
inline fun Drawable.fromCompat(): Drawable = DrawableCompat.unwrap<Drawable>(this)

inline fun Drawable.setTintModeCompat(mode: PorterDuff.Mode) {
    DrawableCompat.setTintMode(this, mode)
}

inline val Drawable.colorFilterCompat
    get(): ColorFilter? = DrawableCompat.getColorFilter(this)

inline var Drawable.layoutDirectionCompat
    get() = DrawableCompat.getLayoutDirection(this)
    set(value) {
        DrawableCompat.setLayoutDirection(this, value)
    }

/**
 * Unlike the layoutDirectionCompat setter, this returns the Boolean from
 * DrawableCompat.setLayoutDirection instead of dropping it.
 */
inline fun Drawable.setLayoutDirectionCompat(direction: Int): Boolean =
    DrawableCompat.setLayoutDirection(this, direction)

inline var Drawable.isAutoMirroredCompat
    get() = DrawableCompat.isAutoMirrored(this)
    set(value) {
        DrawableCompat.setAutoMirrored(this, value)
    }

inline fun Drawable.setHotspotCompat(x: Float, y: Float) {
    DrawableCompat.setHotspot(this, x, y)
}

inline fun Drawable.setHotspotBoundsCompat(left: Int, top: Int, right: Int, bottom: Int) {
    DrawableCompat.setHotspotBounds(this, left, top, right, bottom)
}

/**
 * The tint is a packed color int, not a resource id.
 */
inline fun Drawable.setTintCompat(tint: Int) {
    DrawableCompat.setTint(this, tint)
}

inline fun Drawable.setTintListCompat(tint: ColorStateList?) {
    DrawableCompat.setTintList(this, tint)
}
