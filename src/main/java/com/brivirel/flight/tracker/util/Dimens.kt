package com.brivirel.flight.tracker.util

import android.content.res.Resources
import kotlin.math.roundToInt

/**
 * Density-independent pixels to pixels at the screen's density, for code that has no context.
 */
object Dimens {
    fun dpToPx(dp: Int): Int = (dp * Resources.getSystem().displayMetrics.density).roundToInt()
}

/**
 * The same, needing no context, so it can be read in companion objects.
 */
fun dpToPx(dp: Int): Int = Dimens.dpToPx(dp)

/**
 * Pixels for the given density-independent value at the screen's density, not rounded.
 */
fun dp(value: Int): Float = value * Resources.getSystem().displayMetrics.density

val Int.dp: Int
    get() = Dimens.dpToPx(this)

val Int.px: Int
    get() = Dimens.dpToPx(this)
