/*
 * Replaces the view's click listener with one that ignores repeated taps within a second.
 */
package com.brivirel.flight.tracker.util.view

import android.view.View

fun View.setOnSingleClickListener(block: () -> Unit) {
    setOnClickListener(SingleClickListener(block))
}
