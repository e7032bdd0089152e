package com.brivirel.flight.tracker.util.view

import android.view.View

/**
 * Sets only the top padding and keeps the other three sides.
 */
fun View.setTopPadding(top: Int) = setPadding(paddingLeft, top, paddingRight, paddingBottom)

/**
 * Sets only the bottom padding and keeps the other three sides.
 */
fun View.setBottomPadding(bottom: Int) = setPadding(paddingLeft, paddingTop, paddingRight, bottom)
