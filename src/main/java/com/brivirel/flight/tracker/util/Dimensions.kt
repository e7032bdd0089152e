package com.brivirel.flight.tracker.util

import android.content.res.Resources

/**
 * Pixels for the given density-independent value, at the screen's density.
 */
fun dp(value: Int): Float = value * Resources.getSystem().displayMetrics.density
