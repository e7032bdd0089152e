package com.brivirel.flight.tracker.util

import android.content.res.Resources
import kotlin.math.roundToInt

/**
 * Density-independent pixels to pixels at the screen's density, for code that has no context.
 */
object Dimens {
    fun dpToPx(dp: Int): Int = (dp * Resources.getSystem().displayMetrics.density).roundToInt()
}

val Int.dp: Int
    get() = Dimens.dpToPx(this)

val Int.px: Int
    get() = Dimens.dpToPx(this)
