package com.brivirel.flight.tracker.util

import android.content.res.Resources
import kotlin.math.roundToInt

/**
 * Density-independent pixels to pixels at the screen's density; needs no context, so it can
 * be read in companion objects.
 */
fun dpToPx(dp: Int): Int = (dp * Resources.getSystem().displayMetrics.density).roundToInt()
